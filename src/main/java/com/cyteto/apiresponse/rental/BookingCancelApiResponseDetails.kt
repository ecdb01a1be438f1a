/*
 * Holds the id and booking_id from a rental booking cancellation response; both may be null.
 */
package com.cyteto.apiresponse.rental

data class BookingCancelApiResponseDetails(
    val id: Int?,
    val booking_id: String?
)
