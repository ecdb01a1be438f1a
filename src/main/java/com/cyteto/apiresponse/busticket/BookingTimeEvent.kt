/*
 * Holds a message with from and to strings, all nullable.
 */
package com.cyteto.apiresponse.busticket

data class BookingTimeEvent(
    val from: String?,
    val message: String?,
    val to: String?
)
