/*
 * Booking request input with from and to strings, quantity, request_date, condition and a services
 * list; nothing here validates them.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketRequestBookingBodyEntity (
        val from: String,
        val to: String,
        val quantity: Int,
        val request_date: String,
        val condition: String,
        val services: List<DigitalBusTicketRequestBookingServiceBodyEntity>
)
