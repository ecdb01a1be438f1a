/*
 * Carries the available bus services for one route, date and quantity, with commission and
 * selection limit kept as strings.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketAvailableServiceApiEntity(
    val available_services: List<DigitalBusTicketAvailableServiceListApiEntity>,
    val per_ticket_commission: String,
    val from: String,
    val to: String,
    val request_date: String,
    val quantity: String,
    val condition: String,
   val max_service_selection : String
)
