package com.cyteto.di.authrefresh

import com.cyteto.apiresponse.credential.RefreshTokenApiResponse
import retrofit2.Call
import retrofit2.http.POST

/** Renews the session token when the server answers 401. */
interface AuthRefreshApi {
    @POST("v2/refresh-token")
    fun refreshToken(): Call<RefreshTokenApiResponse>
}
