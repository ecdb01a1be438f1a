/*
 * Holds a booking-details reply: an optional booking, status fields and two integer payment timing
 * values, all nullable.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketBookingDetailsApiResponse(
    val booking: Booking?,
    val code: Int?,
    val message: String?,
    val payment_available_time: Int?,
    val payment_gateway_timeout: Int?,
    val status: String?
)
