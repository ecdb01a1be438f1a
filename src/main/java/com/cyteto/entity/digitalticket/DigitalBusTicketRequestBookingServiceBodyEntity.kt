/*
 * Immutable value that groups a service, boarding point, schedule time, fare and direction into
 * one booking body.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketRequestBookingServiceBodyEntity(
    val service_id: Int,
    val boarding_id: Int,
    val schedule_at: String,
    val fare: Int,
    val direction: String
)
