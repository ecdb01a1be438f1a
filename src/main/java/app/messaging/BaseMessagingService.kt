// Hilt's base of the push-message service (Hilt_NotificationService): injects it from the service component on
// create; and the two steps the service hands to its helpers, storing the message and posting it with its image.
package app.messaging

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notification.insertNotification
import app.notification.notifyWithImage
import builder.FragmentBuilder
import com.cyteto.jatriuser.service.NotificationService
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class BaseMessagingService : FirebaseMessagingService(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentBuilder).injectNotificationService(this as NotificationService)
        }
        super.onCreate()
    }

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    suspend fun showBadgeNotification(
        context: NotificationService,
        title: String,
        message: String,
        clickActionData: String,
        clickAction: String,
        imageUrl: String
    ) = insertNotification(context, title, message, type = clickAction, link = clickActionData, status = imageUrl)

    fun loadImageAndNotify(
        client: OkHttpClient,
        request: Request,
        service: NotificationService,
        manager: NotificationManagerCompat,
        builder: NotificationCompat.Builder
    ) = client.notifyWithImage(request, service, manager, builder)
}
