/*
 * Booking reply wrapping a BookingApiEntity with code, message, status and two payment timing
 * integers.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketBookingApiEntity(
    val booking: BookingApiEntity,
    val code: Int,
    val message: String,
    val payment_available_time: Int,
    val payment_gateway_timeout: Int,
    val status: String
)
