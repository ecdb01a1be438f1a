/*
 * Groups a numeric code, a status string and a message into one immutable value.
 */
package com.cyteto.entity.rental

data class RentalVerifyBookingApiEntity(
    val code: Int,
    val status: String,
    val message: String,
)
