// Room DAO implementation of rental_search_location (kind 1) and return_trip_search_location (kind 2), one class as R8 merged them.
package app.apimapping

import D0.s
import androidx.room.CoroutinesRoom
import com.cyteto.cache.AppDatabase_Impl
import com.cyteto.entity.room.RentalSearchLocationEntity
import dao.RentalSearchLocationDao
import dao.ReturnTripSearchLocationDao
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class RemoteLocationDao(@JvmField val database: AppDatabase_Impl, kind: Int) : RentalSearchLocationDao, ReturnTripSearchLocationDao {
    private val table = if (kind == 1) "rental_search_location" else "return_trip_search_location"
    private val insertAdapter = RecordInsertAdapter(database, kind)
    private val deleteOldestStatement = RecordDeleteQuery(database, kind + 1)

    override suspend fun insert(entity: RentalSearchLocationEntity) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Runnable { insertAdapter.insert(entity) }) })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): Flow<List<RentalSearchLocationEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf(table), LocationQueryTask(this, s.f("SELECT * FROM $table ORDER BY created_at DESC"), 0)) as Flow<List<RentalSearchLocationEntity>>

    @Suppress("UNCHECKED_CAST")
    override fun getCount(): Flow<Int> =
        CoroutinesRoom.createFlow(database, false, arrayOf(table), LocationQueryTask(this, s.f("SELECT COUNT(*) FROM $table"), 1)) as Flow<Int>

    override suspend fun deleteOldest() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteOldestStatement.a()
            try {
                database.runInTransaction(Runnable { statement.c() })
            } finally {
                deleteOldestStatement.d(statement)
            }
        })
    }
}
