/*
 * Holds three nullable integers, one for each named booking status.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketBookingStatusApiResponse(
    val PENDING:Int?,
    val APPROVED:Int?,
    val ACCEPTED:Int?
)
