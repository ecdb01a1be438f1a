/*
 * Wraps a SharedPreferences instance for string, int and boolean writes and string reads, with
 * alias methods forwarding to them. prefs must be assigned before any call, or the lateinit access
 * throws.
 */
package app.prefs

import android.content.SharedPreferences

class PreferenceStore {
    lateinit var prefs: SharedPreferences

    fun readString(key: String?): String {
        return prefs.getString(key, "")!!
    }

    fun saveBoolean(key: String?, value: Boolean) {
        // apply writes to disk asynchronously, but a read right after still sees the new value in
        // memory.
        prefs.edit().putBoolean(key, value).apply()
    }

    fun saveInt(value: Int, key: String?) {
        prefs.edit().putInt(key, value).apply()
    }

    fun saveString(key: String?, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    // the same writes and reads under the names other callers use
    fun putString(key: String?, value: String) = saveString(key, value)

    fun putInt(value: Int, key: String?) = saveInt(value, key)

    fun putBoolean(key: String?, value: Boolean) = saveBoolean(key, value)

    fun getString(key: String?): String = readString(key)

    val preferences: SharedPreferences get() = prefs
}
