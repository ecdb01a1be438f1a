/*
 * Lazily builds a single FirebaseAnalytics from the default FirebaseApp's application context;
 * instance and getAnalytics both return that same object.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @Volatile private var analytics: FirebaseAnalytics? = null
    private val lock = Any()

    val instance: FirebaseAnalytics
        get() {
            // Double-checked: the volatile field lets later reads skip the lock, and the inner
            // check stops racing first callers from creating two.
            if (analytics == null) {
                synchronized(lock) {
                    if (analytics == null) {
                        val app = FirebaseApp.getInstance()
                        analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                    }
                }
            }
            return analytics!!
        }

    fun getAnalytics(): FirebaseAnalytics = instance
}
