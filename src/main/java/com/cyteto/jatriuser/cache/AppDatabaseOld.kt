/*
 * Extends BaseDatabase and declares abstract accessors for a notification DAO and a rental search
 * location DAO, which a concrete subclass must supply.
 */
package com.cyteto.jatriuser.cache

import dao.NotificationDao
import dao.RentalSearchLocationDao
import database.BaseDatabase

abstract class AppDatabaseOld : BaseDatabase() {
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getRentalSearchLocationDao(): RentalSearchLocationDao
}
