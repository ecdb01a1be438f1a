/*
 * Groups a numeric code, status text and message with one RentalRequestBooking record.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalTripHistoryDetailsApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val booking: RentalRequestBooking
)
