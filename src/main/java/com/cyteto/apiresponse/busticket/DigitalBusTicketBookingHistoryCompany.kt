/*
 * Holds bus company details; only description is non-null, typed Any.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketBookingHistoryCompany(
    val created_at: String?,
    val description: Any,
    val id: Int?,
    val name: String?,
    val status: Int?,
    val updated_at: String?
)
