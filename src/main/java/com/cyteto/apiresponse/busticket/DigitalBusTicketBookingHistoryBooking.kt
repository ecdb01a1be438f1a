/*
 * Holds one bus ticket booking history record, with its route endpoints, quantity, status, fare,
 * commission and discount amounts, and two nested service objects.
 */
package com.cyteto.apiresponse.busticket

/**
 * Every property is nullable, so callers must null-check each one before use.
 */
data class DigitalBusTicketBookingHistoryBooking(
    val id: Int?,
    val booking_id: String?,
    val user_id: Int?,
    val from: String?,
    val to: String?,
    val quantity: Int?,
    val request_date: String?,
    val otv_code: String?,
    val status: String?,
    val total_fare: Int?,
    val user_commission: Int?,
    val user_discount: Int?,
    val sub_total: Int?,
    val master_id: Int?,
    val service_id: Int?,
    val priority_one_requested_service: DigitalBusTicketBookingHistoryWitServices?,
    val accepted_service: DigitalBusTicketBookingHistoryWitServices?,
    val created_at: String?,
    val updated_at: String?
)
