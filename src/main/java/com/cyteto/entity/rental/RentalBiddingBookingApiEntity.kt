/*
 * Holds booking fields as three non-null strings and three integers.
 */
package com.cyteto.entity.rental

data class RentalBiddingBookingApiEntity(
    val booking_id: String,
    val status: String,
    val available_time: Int,
    val created_at: String,
    val waiting_time: Int,
    val insuranceFee: Int
)
