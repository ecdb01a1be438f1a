/*
 * Holds the reply to a booking cancellation: code, message and status, each possibly null.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketCancelBookingApiResponse(
    val code: Int?,
    val message: String?,
    val status: String?
)
