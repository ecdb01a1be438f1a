/*
 * Immutable value holder pairing a numeric code, status text and message with exactly one
 * RentalRequestBooking.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalRequestBookingApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val booking: RentalRequestBooking
)
