// Room DAO of the notifications table (AppDatabase.itemModel()), implemented by app.apimapping.RecordStatements.
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cyteto.entity.room.NotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemDao {
    @Insert
    suspend fun insert(notificationEntity: NotificationEntity)

    @Query("SELECT * FROM notifications ORDER by id DESC")
    fun getAll(): Flow<List<NotificationEntity>>

    @Query("DELETE FROM notifications WHERE id =?")
    suspend fun deleteNotification(id: Int)

    @Query("DELETE FROM notifications")
    suspend fun deleteAll()
}
