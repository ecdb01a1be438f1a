/*
 * Wraps a nullable code, status and message with a non-null bookings list.
 */
package com.cyteto.apiresponse.rental

data class RentalOnGoingBiddingApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val bookings: List<OnGoingBiddingApiResponse>
)
