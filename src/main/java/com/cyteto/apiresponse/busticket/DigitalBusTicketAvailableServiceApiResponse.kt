/*
 * Wraps the available bus services with the request's route, date, quantity and status; the
 * service list is the only non-nullable field.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketAvailableServiceApiResponse(
    val available_services: List<DigitalBusTicketAvailableService>,
    val code: Int?,
    val message: String?,
    val per_ticket_commission: String?,
    val status: String?,
    val from: String?,
    val to: String?,
    val request_date: String?,
    val quantity: String?,
    val condition: String?,

    val max_service_selection: String?
)
