/*
 * Wraps one booking with the response code, message and status.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketRequestBookingApiResponse(
    val booking: DigitalBusTicketRequestBooking,
    val code: Int?,
    val message: String?,
    val status: String?
)
