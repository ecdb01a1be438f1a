package app.notification.ui

import D0.d_2
import D0.s
import U8.r_2
import app.apimapping.NotificationDao_Impl
import app.database.DatabaseHolder
import app.database.QueryCallable
import app.factory.ActionLambda
import com.cyteto.notification.NotificationViewModel

class LoadNotificationsLambda(
    private val viewModel: NotificationViewModel
) {
    // Observes every stored notification, newest first
    suspend operator fun invoke() {
        val dao = (viewModel.repository.localSource as DatabaseHolder).notificationDao as NotificationDao_Impl
        val query = s.f("SELECT * FROM notifications ORDER by id DESC")
        val tables = arrayOf("notifications")
        val callable = QueryCallable(4, dao, query)
        val flow = r_2(d_2(dao.database, tables, callable, null))
        flow.a(ActionLambda(viewModel, 10))
    }
}
