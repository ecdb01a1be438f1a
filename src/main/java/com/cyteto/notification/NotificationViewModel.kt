package com.cyteto.notification

import com.cyteto.api.ApiHolder
import app.base.BaseViewModel
import com.cyteto.repository.NotificationRepository
import app.bridge.c_2
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationViewModel(
    val delegateHolder: c_2,
    val notificationRepository: NotificationRepository,
    apiHolder: ApiHolder
) : BaseViewModel() {
    val notificationsFlow = MutableStateFlow<Any>(MenuStateFlow)
    val eventHandler: (Any) -> Unit = { event ->
        if (event == CallbackInvoker) {
            notificationsFlow.value = MenuStateFlow
        }
    }
}
