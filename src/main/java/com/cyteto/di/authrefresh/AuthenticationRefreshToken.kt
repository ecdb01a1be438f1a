package com.cyteto.di.authrefresh

import app.prefs.PreferenceStore
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** On a 401 of a signed-in session: renews the token once and repeats the request with it. */
class AuthenticationRefreshToken(
    private val preferences: PreferenceStore,
    private val holder: AuthRefreshServiceHolder
) : Authenticator {
    private val refreshing = ThreadLocal<Boolean>()

    override fun authenticate(route: Route?, response: Response): Request? {
        if (preferences.readString("token").isEmpty() || response.priorResponse != null || refreshing.get() == true) return null
        val token = runCatching {
            refreshing.set(true)
            try { holder.authRefreshApi?.refreshToken()?.execute()?.body()?.token } finally { refreshing.remove() }
        }.getOrNull()
            ?: return null
        preferences.saveString("token", token)
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
