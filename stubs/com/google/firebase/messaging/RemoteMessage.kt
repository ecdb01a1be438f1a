// Stand-in for Firebase Cloud Messaging's received message (not served by the registries): built from the bundle
// Firebase delivers; its data payload is every key of the bundle but Firebase's own.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it !in setOf("from", "message_type", "collapse_key") }
            .associateWith { bundle.getString(it).orEmpty() }
}
