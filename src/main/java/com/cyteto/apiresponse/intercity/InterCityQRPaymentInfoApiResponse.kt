/*
 * Wraps nullable QR payment details together with code, status, message and current time.
 */
package com.cyteto.apiresponse.intercity

data class InterCityQRPaymentInfoApiResponse(
    val code: Int?,
    val data: QRPaymentDetailsResponse?,
    val current_time: String?,
    val message: String?,
    val status: String?
)
