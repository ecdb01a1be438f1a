// Stand-in for Firebase's app object (not served by the registries): there is no Firebase project on this host,
// so the app has no Firebase context.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    val applicationContext: Context? = null

    companion object {
        private val instance = FirebaseApp()

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
    }
}
