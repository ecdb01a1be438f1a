package com.cyteto.apiresponse.credential

data class VerifyOtpApiResponse(
    val code: Int?,
    val message: String?,
    val status: String?,
    val token: String?
)
