/*
 * All six fields are nullable, so readers must handle each absent value.
 */
package com.cyteto.jatriuser.model

data class NotificationData(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val date: String?,
    val payLoad: String?,
    val background: Boolean?
)
