/*
 * Abstract Room database exposing one data access object for notifications.
 */
package com.cyteto.jatriuser.localdb.notification

import androidx.room.RoomDatabase
import core.data.local.dao.notification.NotificationDao

abstract class NotificationDatabase :RoomDatabase() {
    abstract fun notificationDao(): NotificationDao
}
