/*
 * Describes one boarding point of a service, with coordinates held as nullable Doubles and every
 * field optional.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketBoardingService(
    val created_at: String?,
    val stoppage: String?,
    val id: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val name: String?,
    val service_id: Int?,
    val status: Int?,
    val updated_at: String?
)
