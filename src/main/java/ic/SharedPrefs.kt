package ic

import app.prefs.PreferenceStore

/** The app's preferences under the reads the bus ticket screens make. */
class SharedPrefs(val store: PreferenceStore) {
    fun getInt(key: String): Int = store.prefs.getInt(key, 0)

    fun getString(key: String): String = store.readString(key)
}
