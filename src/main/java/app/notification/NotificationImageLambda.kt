/*
 * Starts an asynchronous OkHttp call for the request and hands the outcome to
 * NotificationImageCallback, so the notification from builder is posted later on OkHttp's callback
 * thread, with or without its image.
 */
package app.notification

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cyteto.jatriuser.service.NotificationService
import okhttp3.OkHttpClient
import okhttp3.Request

internal fun OkHttpClient.notifyWithImage(
    request: Request,
    service: NotificationService,
    notificationManager: NotificationManagerCompat,
    builder: NotificationCompat.Builder,
) {
    this.newCall(request)
        .enqueue(
            NotificationImageCallback(
                service = service,
                notificationManager = notificationManager,
                builder = builder,
            ),
        )
}
