/*
 * Wraps a single DigitalBusTicketRequestBookingEntity under booking and adds no other fields.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketRequestBookingApiEntity (
    val booking: DigitalBusTicketRequestBookingEntity
)
