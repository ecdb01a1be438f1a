/*
 * Holds a bidding response: status fields, the booking, and bid_list, the only non-null field.
 */
package com.cyteto.apiresponse.rental

data class RentalBookingBiddingApiResponse (

        val code: Int?,
        val status: String?,
        val message: String?,
        val booking: RentalBiddingBookingApiResponse?,
        val bid_list: List<RentalBookingBiddingListApiResponse>

)
