/*
 * Holds one page of booking history; the bookings list is non-null, while state and page may be
 * null.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketBookingHistoryApiResponse(
    val bookings: List<DigitalBusTicketBookingHistoryBooking>,
    val state: String?,
    val page: Int?
)
