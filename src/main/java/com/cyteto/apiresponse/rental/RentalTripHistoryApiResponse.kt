/*
 * Nullable code, status and message, plus a non-null list of history bookings.
 */
package com.cyteto.apiresponse.rental

data class RentalTripHistoryApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val bookings: List<RentalTripHistoryBooking>
)
