/*
 * Describes one bus service, nesting its company record, its boarding points and its schedules
 * alongside nullable scalar details such as fare, route and direction.
 */
package com.cyteto.apiresponse.busticket

/**
 * Only the two lists are non-nullable; data-class equality compares every field, nested lists
 * included.
 */
data class DigitalBusTicketAvailableService(
    val boardings: List<DigitalBusTicketBoardingService>,
    val company: DigitalBusTicketCompanyService?,
    val company_id: Int?,
    val condition: String?,
    val created_at: String?,
    val direction: String?,
    val fare_per_ticket: Int?,
    val id: Int?,
    val name: String?,
    val photos: String?,
    val route: String?,
    val schedules: List<DigitalBusTicketSchedule>,
    val sub_type: String?,
    val type: String?,
    val updated_at: String?
)
