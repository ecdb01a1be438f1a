/*
 * Pairs a message with an integer time; both may be null.
 */
package com.cyteto.apiresponse.busticket

data class BookingTimeBefore(
    val message: String?,
    val time: Int?
)
