/*
 * Event carrying the full list of notification entities to show.
 */
package app.notification.ui

import com.cyteto.entity.room.NotificationEntity

data class AllNotification(val data: List<NotificationEntity>) : NotificationEvent()
