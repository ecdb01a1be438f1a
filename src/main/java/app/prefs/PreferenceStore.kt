package app.prefs

import android.content.SharedPreferences

class PreferenceStore {
    lateinit var prefs: SharedPreferences

    fun readString(key: String?): String {
        return prefs.getString(key, "")!!
    }

    fun saveBoolean(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun saveInt(value: Int, key: String?) {
        prefs.edit().putInt(key, value).apply()
    }

    fun saveString(key: String?, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
