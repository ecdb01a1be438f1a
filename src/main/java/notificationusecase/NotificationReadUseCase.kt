// The notification inbox's delete of one stored notification (user.UserRepository).
package notificationusecase

import app.notification.domain.DeleteParams
import user.UserRepository

class NotificationReadUseCase(private val repository: UserRepository) {
    suspend fun delete(params: DeleteParams) = repository.deleteNotification(params.id)
}
