/*
 * Wraps the ongoing-bookings reply; code, status and message may be null, but the booking list may
 * not.
 */
package com.cyteto.apiresponse.rental

data class RentalOngoingServicesApiResponse (
    val code: Int?,
    val status: String?,
    val message: String?,
    val ongoing_bookings: List<RentalOngoingBookingsApiResponse>
)
