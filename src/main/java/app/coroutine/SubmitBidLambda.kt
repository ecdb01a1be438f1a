package app.coroutine

import api.PageApi
import app.ui.binding.RentalDetailsBinding
import request.BidSubmitParams

/** Sends the user's bid on a return trip through the holder's API service. */
internal class SubmitBidLambda(private val holder: RentalDetailsBinding, private val params: BidSubmitParams) {
    suspend operator fun invoke() =
        (holder.service as PageApi).submitBid(
            params.id,
            params.bidRate,
            params.pickAddress,
            params.pickLatitude,
            params.pickLongitude,
            params.dropAddress,
            params.dropLatitude,
            params.dropLongitude
        )
}
