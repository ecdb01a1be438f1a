/*
 * Holds one boarding point within booking history; every field is nullable, and latitude and
 * longitude are typed as Int.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketBookingHistoryBoarding(
    val created_at: String?,
    val direction: String?,
    val id: Int?,
    val latitude: Int?,
    val longitude: Int?,
    val name: String?,
    val service_id: Int?,
    val status: Int?,
    val updated_at: String?
)
