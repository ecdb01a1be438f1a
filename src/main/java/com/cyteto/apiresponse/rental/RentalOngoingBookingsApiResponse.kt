/*
 * Summarizes one ongoing rental booking: its id, service, status, and pick and drop addresses.
 */
package com.cyteto.apiresponse.rental

data class RentalOngoingBookingsApiResponse (
    val id: Int?,
    val service: String?,
    val status: String?,
    val pick_address: String?,
    val drop_address: String?
)
