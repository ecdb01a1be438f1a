/*
 * Finishes an image notification after an OkHttp download: on success the response body is decoded
 * and set as the builder's big-picture style, and on failure the builder is posted unchanged. Both
 * paths stop without posting unless the notification permission check returns granted (0). Each
 * post uses a fresh random id, so separate posts normally add new notifications rather than
 * replace earlier ones.
 */
package app.notification

import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cyteto.jatriuser.service.NotificationService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.random.Random

class NotificationImageCallback(
    private val service: NotificationService,
    private val notificationManager: NotificationManagerCompat,
    private val builder: NotificationCompat.Builder,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (ContextCompat.checkSelfPermission(
                service.applicationContext,
                "android.permission.POST_NOTIFICATIONS",
            ) != 0
        ) {
            return
        }
        notificationManager.notify(
            Random.nextInt(),
            builder.build(),
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // A missing body leaves image null, and decodeStream also yields null for undecodable
        // data; the style is still set with that null.
        val image = response.body?.source()?.inputStream()
            ?.let { BitmapFactory.decodeStream(it) }
        builder.setStyle(
            NotificationCompat.BigPictureStyle().bigPicture(image),
        )

        if (ContextCompat.checkSelfPermission(
                service.applicationContext,
                "android.permission.POST_NOTIFICATIONS",
            ) != 0
        ) {
            return
        }

        notificationManager.notify(
            Random.nextInt(),
            builder.build(),
        )
    }
}
