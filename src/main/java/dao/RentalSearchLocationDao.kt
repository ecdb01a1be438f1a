// Room DAO of rental_search_location (AppDatabase.productModel()), implemented by app.apimapping.RemoteLocationDao.
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyteto.entity.room.RentalSearchLocationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RentalSearchLocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: RentalSearchLocationEntity)

    @Query("SELECT * FROM rental_search_location ORDER BY created_at DESC")
    fun getAll(): Flow<List<RentalSearchLocationEntity>>

    @Query("SELECT COUNT(*) FROM rental_search_location")
    fun getCount(): Flow<Int>

    @Query("DELETE FROM rental_search_location WHERE created_at = (SELECT MIN(created_at) FROM rental_search_location)")
    suspend fun deleteOldest()
}
