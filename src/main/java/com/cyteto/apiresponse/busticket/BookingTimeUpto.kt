/*
 * Pairs a message with an integer day; both may be null.
 */
package com.cyteto.apiresponse.busticket

data class BookingTimeUpto(
    val day: Int?,
    val message: String?
)
