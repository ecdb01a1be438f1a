/*
 * Immutable booking-history row with its route, quantity, integer fares and commission, bus name
 * and status text.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketBookingHistoryApiEntity(
    val id: Int,
    val booking_id: String,
    val from: String,
    val to: String,
    val quantity: Int,
    val fare: Int,
    val request_date: String,
    val total_fare: Int,
    val sub_total: Int,
    val user_commission: Int,
    val busName: String,
    val status: String
)
