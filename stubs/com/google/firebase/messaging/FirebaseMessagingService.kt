// Stand-in for Firebase Cloud Messaging's service base (not served by the registries): the service Firebase hands a
// received push message to (onMessageReceived) and a new device token (onNewToken). This host has no push service:
// messages reach it only by a call.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
