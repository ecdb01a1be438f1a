// Room entity of rental_search_location; rows of return_trip_search_location are read and written with it too.
package com.cyteto.entity.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "rental_search_location")
data class RentalSearchLocationEntity(
    @PrimaryKey val name: String,
    val lat: Double,
    val lng: Double,
    val created_at: Long = Calendar.getInstance().time.time
)
