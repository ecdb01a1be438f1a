/*
 * Wraps a trip history reply; only bookings is declared non-null.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixTripHistoryApiResponse(
    val code: String?,
    val status: String?,
    val message: String?,
    val bookings: List<MisaLixTripHistoryBookingListApiResponse>
)
