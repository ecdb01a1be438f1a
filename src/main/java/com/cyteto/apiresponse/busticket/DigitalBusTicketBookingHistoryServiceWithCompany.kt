/*
 * Holds a bus service with its nested company; photos and sub_type are non-null Any, and all other
 * properties are nullable.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketBookingHistoryServiceWithCompany(
    val company: DigitalBusTicketBookingHistoryCompany?,
    val company_id: Int?,
    val condition: String?,
    val created_at: String?,
    val id: Int?,
    val name: String?,
    val photos: Any,
    val route: String?,
    val sub_type: Any,
    val type: String?,
    val updated_at: String?
)
