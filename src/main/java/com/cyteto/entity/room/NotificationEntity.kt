// Room entity of the notifications table in cyteto_user.db.
package com.cyteto.entity.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String? = "",
    val description: String? = "",
    val target: String? = "",
    val type: String? = "",
    val image: String? = "",
    val created_at: String
)
