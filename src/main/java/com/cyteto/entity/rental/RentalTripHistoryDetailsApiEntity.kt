/*
 * Pairs one trip-history booking with the response code, status and message.
 */
package com.cyteto.entity.rental

data class RentalTripHistoryDetailsApiEntity(
    val code: Int,
    val status: String,
    val message: String,
    val booking: RentalTripHistoryBookingApiEntity,
    val isBookingDetailsEmpty: Boolean
)
