/*
 * Booking record that keeps the request body's route, quantity, date and services but has no
 * condition field, and adds booking_id, id, user_id, otv_code and timestamps.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketRequestBookingEntity (
    val booking_id: String,
    val created_at: String,
    val from: String,
    val id: Int,
    val otv_code: String,
    val quantity: Int,
    val request_date: String,
    val services: List<DigitalBusTicketRequestBookingServiceEntity>,
    val to: String,
    val updated_at: String,
    val user_id: Int
)
