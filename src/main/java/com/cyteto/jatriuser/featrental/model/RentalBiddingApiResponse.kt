/*
 * Carries a code, status and message, one booking, and the bids listed for it.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalBiddingApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val booking: RentalTripHistoryBooking,
    val bid_list:  List<RentalBidding>
)
