/*
 * Suspending task that deletes one notification by passing its DeleteParams to the view model's
 * preferences.delete; the three-argument constructor ignores its continuation argument.
 */
package app.notification.ui

import app.notification.domain.DeleteParams
import com.cyteto.notification.NotificationViewModel

class DeleteSingleNotificationLambda(
    private val viewModel: NotificationViewModel,
    private val params: DeleteParams
) : suspend () -> Unit {

    constructor(viewModel: NotificationViewModel, params: DeleteParams, continuation: Any?) : this(viewModel, params)

    override suspend fun invoke() {
        viewModel.preferences.delete(params)
    }
}
