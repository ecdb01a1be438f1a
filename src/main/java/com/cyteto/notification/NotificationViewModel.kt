/*
 * Holds the notification screen's state: notificationsFlow starts at MenuStateFlow, which the
 * fragment treats as no list to show, and eventHandler hands each NotificationAction to
 * ActionDispatcher kind 6, ignoring other events.
 */
package com.cyteto.notification

import usecase.RepositoryUseCase
import app.base.BaseViewModel
import notificationusecase.NotificationReadUseCase
import notificationlist.NotificationListUseCase
import app.factory.ActionDispatcher
import app.notification.ui.MenuStateFlow
import app.notification.ui.NotificationAction
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationViewModel(
    val repository: NotificationListUseCase,
    val preferences: NotificationReadUseCase,
    apiHolder: RepositoryUseCase<*>
) : BaseViewModel() {
    val notificationsFlow = MutableStateFlow<Any>(MenuStateFlow)
    val eventHandler: (Any) -> Unit = { event ->
        if (event is NotificationAction) {
            ActionDispatcher(this, 6)(event)
        }
    }
}
