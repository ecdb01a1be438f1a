/*
 * Cancel-booking reply carrying only a status string and a message.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketCancelBookingApiEntity(
    val status: String,
    val message: String
)
