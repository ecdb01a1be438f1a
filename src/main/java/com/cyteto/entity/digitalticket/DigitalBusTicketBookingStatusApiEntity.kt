/*
 * Holds three integers, one each for pending, approved and accepted bookings.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketBookingStatusApiEntity(
    val pending: Int,
    val approved: Int,
    val accepted: Int
)
