/*
 * Describes a named schedule entry with its stoppage and boarding point for one service_id.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketSchedule(
    val created_at: String?,
    val stoppage: String?,
    val id: Int?,
    val name: String?,
    val boarding: String?,
    val service_id: Int?,
    val updated_at: String?
)
