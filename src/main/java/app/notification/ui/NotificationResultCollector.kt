// Turns the stored notifications into the inbox's state: all of them, or DismissEvent when there are none.
package app.notification.ui

import com.cyteto.entity.room.NotificationEntity
import com.cyteto.notification.NotificationViewModel
import kotlinx.coroutines.flow.FlowCollector

class NotificationResultCollector(private val viewModel: NotificationViewModel) : FlowCollector<List<NotificationEntity>> {
    override suspend fun emit(value: List<NotificationEntity>) {
        viewModel.notificationsFlow.value = if (value.isEmpty()) DismissEvent.INSTANCE else AllNotification(value)
    }
}
