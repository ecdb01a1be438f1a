/*
 * Wraps one NotificationData under a data field, one level above the content.
 */
package com.cyteto.jatriuser.featcommon.model.local

data class PushNotificationData(
    val data: NotificationData
)
