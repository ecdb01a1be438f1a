/*
 * Has the same four nullable fields as RegisterApiResponse, in the same order.
 */
package com.cyteto.apiresponse.credential

data class SendOtpApiResponse(
    val code: Int?,
    val message: String?,
    val status: String?,
    val token: String?
)
