/*
 * Wraps the bid submission parameters into the request handed to the view model's placeHelper.
 */
package app.rental.bid

import request.BidSubmitParams

data class PostBidToBookingRequest(
    val params: BidSubmitParams,
) {
    override fun toString(): String = "PostBidToBookingApi(params=$params)"
}
