// The push-message service's insert of a received notification into the inbox (Room table notifications).
package app.handler

import com.cyteto.entity.room.NotificationEntity
import javax.inject.Inject
import user.UserRepository

class MessageHandler @Inject constructor(private val repository: UserRepository) {
    suspend fun insert(notification: NotificationEntity) = repository.insert(notification)
}
