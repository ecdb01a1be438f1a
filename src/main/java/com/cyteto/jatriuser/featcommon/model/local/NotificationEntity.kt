/*
 * Stored notification record whose text fields default to empty strings and whose created_at
 * defaults to epoch milliseconds, read each time an instance is built.
 */
package com.cyteto.jatriuser.featcommon.model.local

import java.util.Calendar

data class NotificationEntity(
    val id: Int = 0,
    val title: String? = "",
    val description: String? = "",
    val target: String? = "",
    val type: String? = "",
    val created_at: Long = Calendar.getInstance().timeInMillis
)
