/*
 * Action asking for one notification to be deleted using the given DeleteParams.
 */
package app.notification.ui

import app.notification.domain.DeleteParams

data class DeleteSingleNotification(val params: DeleteParams) : NotificationAction()
