// NotificationCompat.Builder's notification under the field name the push service sets it through (R8 inlined the
// builder's setters into it; the field is package-private in androidx.core).
package androidx.core.app

import android.app.Notification

val NotificationCompat.Builder.mNotification: Notification get() = this.mNotification
