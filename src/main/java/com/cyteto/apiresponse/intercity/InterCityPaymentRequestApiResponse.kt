/*
 * Carries a status code, status, message and an optional payment URL, all nullable.
 */
package com.cyteto.apiresponse.intercity

data class InterCityPaymentRequestApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val payment_url: String?
)
