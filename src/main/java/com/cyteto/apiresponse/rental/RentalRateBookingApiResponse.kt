/*
 * Holds a nullable code, status and message for a rate-booking result.
 */
package com.cyteto.apiresponse.rental

data class RentalRateBookingApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?
)
