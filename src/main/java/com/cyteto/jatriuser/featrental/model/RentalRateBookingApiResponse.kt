/*
 * Response carrying only a numeric code, a status string and a message.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalRateBookingApiResponse(
    val code: Int,
    val status: String,
    val message: String
)
