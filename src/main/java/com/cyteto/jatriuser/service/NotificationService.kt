/*
 * Turns an incoming FCM data message into a system notification. onMessageReceived reads title,
 * description, image, click_action and click_action_data from the data map. For a logged-in user
 * it maps click_action to a navigation deep link through createDeepLinkIntent, or falls back to
 * opening MainActivity through attachContentIntent; a logged-out user always gets the MainActivity
 * intent. A non-empty title also sets the stored badge flag and hands the message to
 * showBadgeNotification on an IO coroutine. The builder then gets text, vibration, sound and
 * channel, and is either posted at once under a random ID or, when an image URL is present, passed
 * with an OkHttp request to loadImageAndNotify.
 */
package com.cyteto.jatriuser.service

import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.app.mNotification
import androidx.navigation.NavDeepLinkBuilder
import app.handler.MessageHandler
import app.messaging.BaseMessagingService
import app.prefs.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.host.MainActivity
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class NotificationService : BaseMessagingService() {

    @Inject
    lateinit var sharedPref: PreferenceStore

    @Inject
    lateinit var insertNotificationUseCase: MessageHandler

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("Message: ${message.data}")

        // Missing keys become empty strings, so the checks below test isNotEmpty rather than null.
        val title = message.data["title"] ?: ""
        val description = message.data["description"] ?: ""
        val imageUrl = message.data["image"] ?: ""
        val clickAction = message.data["click_action"] ?: ""
        val clickActionData = message.data["click_action_data"] ?: ""

        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The same channel ID is set again before posting, so both places must change together.
        val notificationBuilder = NotificationCompat.Builder(this, "com.cyteto.user.v.1")

        // Vibration, icon, sound and audio attributes are set on this object directly, not through
        // builder setters.
        val notification = notificationBuilder.mNotification

        // A missing key reads as false, so a user with no stored login state is treated as logged
        // out.
        if (sharedPref.preferences.getBoolean("isUserLoggedIn", false)) {

            if (clickAction.isNotEmpty()) {
                // Maps the click action to the screen the notification opens
                val deepLinkIntent: PendingIntent? = when (clickAction) {
                    "PromocodePage" -> createDeepLinkIntent(R.id.promoCodeFragment, null)
                    "ReturnBookingPage" -> createDeepLinkIntent(R.id.nav_misalix_home, null)
                    "trip_details", "RentalTripDetails" -> {
                        val bundle = Bundle()
                        bundle.putString("notificationTarget", clickActionData)
                        createDeepLinkIntent(R.id.rentalCompletedTripDetailsFragment, bundle)
                    }
                    "trip_history_rental" -> {
                        val bundle = Bundle()
                        // These two history branches pass the click action itself, not
                        // click_action_data, as the target.
                        bundle.putString("notificationTarget", clickAction)
                        createDeepLinkIntent(R.id.nav_history, bundle)
                    }
                    "trip_history_return" -> {
                        val bundle = Bundle()
                        bundle.putString("notificationTarget", clickAction)
                        createDeepLinkIntent(R.id.nav_history, bundle)
                    }
                    "RentalBookingPage" -> createDeepLinkIntent(R.id.quaveRexFragment, null)
                    "HomePage" -> createDeepLinkIntent(R.id.nav_cyteto, null)
                    "OfferPage" -> createDeepLinkIntent(R.id.offerFragment, null)
                    "rental_in_progress_trip_details" -> {
                        val bundle = Bundle()
                        bundle.putString("notificationTarget", clickActionData)
                        createDeepLinkIntent(R.id.rentalInProgressTripDetailsFragment, bundle)
                    }
                    "return_trip_details" -> {
                        val bundle = Bundle()
                        bundle.putString("notificationTarget", clickActionData)
                        createDeepLinkIntent(R.id.misaLixCompletedTripDetailsFragment, bundle)
                    }
                    "bidding_ongoing" -> {
                        val bundle = Bundle()
                        bundle.putString("notificationTarget", clickActionData)
                        createDeepLinkIntent(R.id.rentalBiddingFragment, bundle)
                    }
                    "rental_return_trip_details" -> {
                        val bundle = Bundle()
                        bundle.putString("notificationTarget", clickActionData)
                        createDeepLinkIntent(R.id.misaLixConfirmedTripDetailsFragment, bundle)
                    }
                    "rental_home" -> createDeepLinkIntent(R.id.quaveRexFragment, null)
                    "rental_confirmed_trip_details" -> {
                        val bundle = Bundle()
                        bundle.putString("notificationTarget", clickActionData)
                        createDeepLinkIntent(R.id.rentalConfirmedTripDetailsFragment, bundle)
                    }
                    "Profile" -> createDeepLinkIntent(R.id.profileFragment, null)
                    else -> null
                }

                // "no_landing" gets no content intent, so tapping the notification opens no
                // screen.
                if (clickAction != "no_landing") {
                    if (deepLinkIntent != null) {
                        notificationBuilder.setContentIntent(deepLinkIntent)
                    } else {
                        val landingIntent = Intent(this, MainActivity::class.java)
                        // If MainActivity is already in the task, the activities above it are
                        // cleared instead of stacked on top.
                        landingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        attachContentIntent(landingIntent, notificationBuilder)
                    }
                }
            } else {
                val landingIntent = Intent(this, MainActivity::class.java)
                attachContentIntent(landingIntent, notificationBuilder)
            }

            // An empty title skips both the badge flag and showBadgeNotification, but the system
            // notification below is still posted.
            if (title.isNotEmpty()) {
                sharedPref.putBoolean("notificationBadgeVisible", true)
                // This coroutine runs on its own scope, independent of the posting below, so the
                // badge and the notification are not ordered.
                CoroutineScope(Dispatchers.IO).launch {
                    showBadgeNotification(
                        context = this@NotificationService,
                        title = title,
                        message = description,
                        clickActionData = clickActionData,
                        clickAction = clickAction,
                        imageUrl = imageUrl
                    )
                }
            }

        } else {
            val intent = Intent(this, MainActivity::class.java)
            attachContentIntent(intent, notificationBuilder)
        }

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(description)

        notificationBuilder.setStyle(
            NotificationCompat.BigTextStyle().bigText(description)
        )

        // The first value is the delay before vibrating and the second is how long it vibrates:
        // wait 3000 ms, then vibrate 3000 ms.
        notification.vibrate = longArrayOf(
            3000,
            3000
        )

        notificationBuilder.setAutoCancel(true)
        notification.icon = R.drawable.notification_icon
        notification.sound = defaultSoundUri
        notification.audioStreamType = -1
        notification.audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        notificationBuilder.setChannelId("com.cyteto.user.v.1")

        val manager = NotificationManagerCompat.from(this)
        if (imageUrl.isNotEmpty()) {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(imageUrl)
                .build()

            // The builder, already fully configured, is handed to loadImageAndNotify, which also
            // gets the manager, so posting in this branch depends on that call.
            CoroutineScope(Dispatchers.Main).launch {
                loadImageAndNotify(client, request, this@NotificationService, manager, notificationBuilder)
            }

        } else {
            // A random ID keeps a new notification from replacing an earlier one, unless two IDs
            // happen to collide.
            manager.notify(Random.nextInt(), notificationBuilder.build())
        }
    }

    /**
     * The token is only logged here; LoginFragment stores the token it fetches under "fcmToken".
     */
    override fun onNewToken(token: String) {
        Timber.d("New token received")
    }

    /**
     * Builds the pending intent from the main_navigation graph, opening deepLinkDestination with
     * args, which may be null.
     */
    fun createDeepLinkIntent(
        deepLinkDestination: Int,
        args: Bundle?
    ): PendingIntent {

        val navDeepLinkBuilder = NavDeepLinkBuilder(applicationContext)
            .setGraph(R.navigation.main_navigation)
            .setArguments(args)
            .setDestination(deepLinkDestination)

        return navDeepLinkBuilder.createPendingIntent()
    }

    fun attachContentIntent(
        intent: Intent,
        notificationBuilder: NotificationCompat.Builder
    ) {

        // addNextIntentWithParentStack puts the intent's declared parent activities beneath it, so
        // Back from the opened screen returns through them.
        val taskStackBuilder = TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(intent)

        notificationBuilder.setContentIntent(
            taskStackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }
}
