/*
 * Suspending task that reads the notification flow from the view model's repository local source
 * and passes it through a with a NotificationResultCollector tied to the same view model.
 */
package app.notification.ui

import U8.a
import com.cyteto.notification.NotificationViewModel

class LoadNotificationsLambda(
    private val viewModel: NotificationViewModel
) : suspend () -> Unit {

    constructor(viewModel: NotificationViewModel, continuation: Any?) : this(viewModel)

    // Observes every stored notification, newest first
    override suspend fun invoke() {
        val flow = viewModel.repository.localSource.getNotifications()
        flow.a(NotificationResultCollector(viewModel))
    }
}
