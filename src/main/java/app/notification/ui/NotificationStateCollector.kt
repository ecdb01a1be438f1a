// Shows the inbox's state in its list.
package app.notification.ui

import com.cyteto.notification.NotificationFragment
import kotlinx.coroutines.flow.FlowCollector

class NotificationStateCollector(private val fragment: NotificationFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is AllNotification -> fragment.adapter.submitList(value.data)
            is DismissEvent -> fragment.adapter.submitList(emptyList())
        }
    }
}
