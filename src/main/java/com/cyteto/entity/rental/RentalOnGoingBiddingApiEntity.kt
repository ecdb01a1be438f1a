/*
 * Wraps a response code, status and message around a list of OnGoingBiddingApiEntity bookings.
 */
package com.cyteto.entity.rental

data class RentalOnGoingBiddingApiEntity(
    val code: Int,
    val status: String,
    val message: String,
    val bookings: List<OnGoingBiddingApiEntity>
)
