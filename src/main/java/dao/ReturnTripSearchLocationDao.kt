// Room DAO of return_trip_search_location (AppDatabase.locationModel()): RentalSearchLocationDao's members, rows as RentalSearchLocationEntity (R8 merged the two), implemented by app.apimapping.RemoteLocationDao.
package dao

import com.cyteto.entity.room.RentalSearchLocationEntity
import kotlinx.coroutines.flow.Flow

interface ReturnTripSearchLocationDao {
    suspend fun insert(entity: RentalSearchLocationEntity)
    fun getAll(): Flow<List<RentalSearchLocationEntity>>
    fun getCount(): Flow<Int>
    suspend fun deleteOldest()
}
