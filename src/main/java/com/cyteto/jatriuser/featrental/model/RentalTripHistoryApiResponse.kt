/*
 * Same code, status and message envelope as the booking response, but carrying a list of
 * RentalTripHistoryBooking entries.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalTripHistoryApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val bookings: List<RentalTripHistoryBooking>
)
