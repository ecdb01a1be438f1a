// Which stored notification to delete.
package app.notification.domain

data class DeleteParams(val id: Int)
