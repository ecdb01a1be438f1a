package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color

/** The notification-channel calls UserApplication makes at start (outlined by R8 behind the API 26 checks). */
object ChannelCompat {
    /** The channel of the app's push messages. */
    const val DEFAULT_CHANNEL_ID = "com.cyteto.user.v.1"

    fun checkSupport() {}

    fun createDefaultChannel() =
        NotificationChannel(DEFAULT_CHANNEL_ID, "Jatri", NotificationManager.IMPORTANCE_HIGH)

    fun createChannel(id: String, name: String) = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

    fun configure(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.GREEN
    }

    fun configureAlerts(channel: NotificationChannel) {
        channel.enableVibration(true)
    }
}
