package app.client.core.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/** The older program's preferences (user's name, phone, e-mail, bus companies, payment switches). */
class SharedPrefHelper @Inject constructor(application: Application) {
    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)

    val prefs: SharedPreferences get() = sharedPreferences
    val preferences: SharedPreferences get() = sharedPreferences
}
