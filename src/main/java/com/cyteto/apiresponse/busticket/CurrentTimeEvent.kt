/*
 * Has the same shape as BookingTimeEvent: nullable from, to and message strings.
 */
package com.cyteto.apiresponse.busticket

data class CurrentTimeEvent(
    val from: String?,
    val message: String?,
    val to: String?
)
