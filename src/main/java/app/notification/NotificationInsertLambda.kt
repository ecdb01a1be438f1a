/*
 * Saves one notification record through the service's insert use case, suspending until the insert
 * returns; link is stored as target and the status in the image field.
 */
package app.notification

import com.cyteto.entity.room.NotificationEntity
import com.cyteto.jatriuser.service.NotificationService
import java.time.LocalDateTime
import java.time.ZoneId
import datetime.DateFormatter

internal suspend fun insertNotification(
    service: NotificationService,
    title: String,
    description: String,
    type: String,
    link: String,
    status: String,
) {
    // created_at uses the system default zone and a 12-hour clock with an AM/PM marker, followed
    // by day, short month name and year.
    service.insertNotificationUseCase.insert(
        NotificationEntity(
            title = title,
            description = description,
            type = type,
            target = link,
            // The status arrives with surrounding quotes; store it without them.
            image = status.replace("\"", ""),
            created_at = DateFormatter.getInstance()
                .apply { dateTime = LocalDateTime.now().atZone(ZoneId.systemDefault()) }
                .format("hh:mm a dd MMM yyyy")
        )
    )
}
