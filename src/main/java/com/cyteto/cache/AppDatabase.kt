// The app's Room database "cyteto_user.db": notifications and the rental / return-trip search locations.
package com.cyteto.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cyteto.entity.room.NotificationEntity
import com.cyteto.entity.room.RentalSearchLocationEntity
import com.cyteto.entity.room.ReturnTripSearchLocationEntity
import dao.ItemDao
import dao.RentalSearchLocationDao
import dao.ReturnTripSearchLocationDao

@Database(
    entities = [NotificationEntity::class, RentalSearchLocationEntity::class, ReturnTripSearchLocationEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun itemModel(): ItemDao
    abstract fun productModel(): RentalSearchLocationDao
    abstract fun locationModel(): ReturnTripSearchLocationDao
}
