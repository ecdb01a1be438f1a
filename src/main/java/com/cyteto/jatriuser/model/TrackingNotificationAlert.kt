/*
 * Holds a code, status, message and tracking_notification flag as one immutable value.
 */
package com.cyteto.jatriuser.model

data class TrackingNotificationAlert(
    val code: Int,
    val status: String,
    val message: String,
    val tracking_notification: Boolean
)
