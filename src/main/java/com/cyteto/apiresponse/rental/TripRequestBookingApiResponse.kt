/*
 * Wraps a booking reply with nullable code, status and message, plus required booking details.
 */
package com.cyteto.apiresponse.rental

data class TripRequestBookingApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val booking: BookingDetails
)
