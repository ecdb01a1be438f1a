/*
 * Same response shape as the others, but every field, including the booking details, is non-null.
 */
package com.cyteto.apiresponse.rental

data class RentalTripBookingCancelApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val booking: BookingCancelApiResponseDetails
)
