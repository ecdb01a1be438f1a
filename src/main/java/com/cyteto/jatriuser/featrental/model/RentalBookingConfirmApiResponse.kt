/*
 * Carries a code, status and message plus one RentalRequestBooking.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalBookingConfirmApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val booking: RentalRequestBooking
)
