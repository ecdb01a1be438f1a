/*
 * Pairs a response's nullable code, status and message with one non-null booking.
 */
package com.cyteto.apiresponse.rental

data class RentalRequestBookingApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val booking : RentalRequestBooking
)
