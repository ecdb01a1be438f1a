package user

import com.cyteto.entity.room.NotificationEntity
import dao.ItemDao
import kotlinx.coroutines.flow.Flow

/** The notification inbox kept on the device (Room table notifications). */
class UserRepository(private val itemDao: ItemDao) {
    fun getNotifications(): Flow<List<NotificationEntity>> = itemDao.getAll()

    suspend fun insert(notification: NotificationEntity) = itemDao.insert(notification)

    suspend fun deleteNotification(id: Int) = itemDao.deleteNotification(id)

    suspend fun deleteAll() = itemDao.deleteAll()
}
