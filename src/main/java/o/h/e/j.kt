// NotificationCompat.Builder as R8 left it in the older program: b = setContentTitle, O = its notification (whose
// icon is the small icon), a() = build().
package o.h.e

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

class j(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    val O = NotificationFields(this)

    fun b(title: CharSequence?): NotificationCompat.Builder = setContentTitle(title)

    fun a(): Notification = build()

    class NotificationFields(private val builder: NotificationCompat.Builder) {
        var icon: Int = 0
            set(value) {
                field = value
                builder.setSmallIcon(value)
            }
    }
}
