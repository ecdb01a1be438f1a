/*
 * Nullable response fields for a rental trip history details call, including the booking.
 */
package com.cyteto.apiresponse.rental

data class RentalTripHistoryDetailsApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val booking: RentalTripHistoryBooking?,
)
