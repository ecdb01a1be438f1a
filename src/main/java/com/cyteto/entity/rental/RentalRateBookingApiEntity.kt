/*
 * Holds a numeric code plus status and message text as one immutable value.
 */
package com.cyteto.entity.rental

data class RentalRateBookingApiEntity(
    val code: Int,
    val status: String,
    val message: String
)
