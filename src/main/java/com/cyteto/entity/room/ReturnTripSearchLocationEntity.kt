// Room entity declaring return_trip_search_location; R8 merged it into RentalSearchLocationEntity, which the DAO code binds.
package com.cyteto.entity.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "return_trip_search_location")
data class ReturnTripSearchLocationEntity(
    @PrimaryKey val name: String,
    val lat: Double,
    val lng: Double,
    val created_at: Long = Calendar.getInstance().time.time
)
