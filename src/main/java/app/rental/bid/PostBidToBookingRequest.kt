package app.rental.bid

import params.BidSubmitParams

data class PostBidToBookingRequest(
    val params: BidSubmitParams,
) {
    override fun toString(): String = "PostBidToBookingApi(params=$params)"
}
