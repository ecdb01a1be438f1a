/*
 * Models one bus ticket booking request: route, quantity, dates, and the list of booked services.
 */
package com.cyteto.apiresponse.busticket

/**
 * Every field except services is declared nullable.
 */
data class DigitalBusTicketRequestBooking(
    val booking_id: String?,
    val created_at: String?,
    val from: String?,
    val id: Int?,
    val otv_code: String?,
    val quantity: Int?,
    val request_date: String?,
    val services: List<DigitalBusTicketRequestBookingService>,
    val to: String?,
    val updated_at: String?,
    val user_id: Int?
)
