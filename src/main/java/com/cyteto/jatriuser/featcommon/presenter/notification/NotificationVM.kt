/*
 * Exposes the repository so the notification screen can observe the notification store. Deletion
 * runs in viewModelScope, so the call returns at once and the work is cancelled when the view
 * model is cleared.
 */
package com.cyteto.jatriuser.featcommon.presenter.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyteto.jatriuser.featcommon.model.local.NotificationEntity
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.CommonRepository

class NotificationVM @Inject constructor(
    val commonRepository: CommonRepository
) : ViewModel() {

    private val _onBackPressed = MutableLiveData<NotificationEntity>()

    /**
     * The id comes from the swiped adapter item.
     */
    fun deleteNotification(id: Int) {
        viewModelScope.launch {
            commonRepository.notificationStore.deleteNotification(id)
        }
    }

}
