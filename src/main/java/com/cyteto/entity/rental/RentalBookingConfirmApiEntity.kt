/*
 * Pairs a confirmation id with a booking_id held as a String, unlike the Int booking_id in bid
 * items.
 */
package com.cyteto.entity.rental

data class RentalBookingConfirmApiEntity (
    val id: Int,
    val booking_id: String
)
