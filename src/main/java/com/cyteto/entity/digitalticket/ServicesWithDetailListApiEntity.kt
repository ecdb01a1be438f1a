/*
 * Holds one service entry and its detail as immutable values, nesting the boarding and
 * service-with-company records beside their ids.
 */
package com.cyteto.entity.digitalticket

/**
 * Fare, totalSeat and service_charge are Int; timestamps and seats stay String.
 */
data class ServicesWithDetailListApiEntity(
    val boarding: BoardingApiEntity,
    val boarding_id: Int,
    val created_at: String,
    val direction: String,
    val fare: Int,
    val id: Int,
    val priority: Int,
    val request_id: Int,
    val schedule_at: String,
    val service_id: Int,
    val service_with_company: ServiceWithCompanyApiEntity,
    val status: String,
    val updated_at: String,
    val fromLocation: String,
    val toLocation: String,
    val totalSeat: Int,
    val service_charge: Int,
    val booking_status: String,
    val accepted_service_id: Int,
    val seats: String
)
