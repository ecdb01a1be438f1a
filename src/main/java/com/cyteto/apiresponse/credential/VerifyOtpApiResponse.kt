// The answer to verifying a login OTP (message and the session token), as its neighbours SendOtpApiResponse and RegisterApiResponse.
package com.cyteto.apiresponse.credential

data class VerifyOtpApiResponse(
    val code: Int?,
    val message: String?,
    val status: String?,
    val token: String?
)
