package app.coroutine

import api.PageApi
import app.ui.binding.RentalDetailsBinding
import request.BidCancelParams

/** Withdraws the user's bid, with its reason, through the holder's API service. */
internal class CancelBidLambda(private val holder: RentalDetailsBinding, private val params: BidCancelParams) {
    suspend operator fun invoke() =
        (holder.service as PageApi).cancelBid(params.bidId, params.reason)
}
