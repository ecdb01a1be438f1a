package network

import app.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the session token, the app language and the device id with every call of the app's APIs. */
class NetworkConnectionInterceptor(private val preferences: PreferenceStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("Accept", "application/json")
        val token = preferences.readString("token")
        if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
        builder.header("lang", preferences.readString("appLanguage").ifEmpty { "en" })
        builder.header("device-id", preferences.readString("androidDeviceId"))
        return chain.proceed(builder.build())
    }
}
