/*
 * Notification content: title, description, timestamp string, background flag, and an optional
 * image and Payload.
 */
package com.cyteto.jatriuser.featcommon.model.local

data class NotificationData(
    val background : Boolean,
    val description : String,
    val image : String?,
    val payload : Payload?,
    val timestamp : String,
    val title : String
)
