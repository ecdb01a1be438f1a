package app.analytics

import J3.g_2
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @Volatile private var analytics: FirebaseAnalytics? = null
    private val lock = Any()

    val instance: FirebaseAnalytics
        get() {
            if (analytics == null) {
                synchronized(lock) {
                    if (analytics == null) {
                        val app = g_2.c()
                        app.a()
                        analytics = FirebaseAnalytics.getInstance(app.a)
                    }
                }
            }
            return analytics!!
        }
}
