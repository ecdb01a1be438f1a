/*
 * Cancels a bid through the bid repository and passes every emitted result to the view model's
 * event collector.
 */
package app.factory

import request.BidCancelParams
import com.cyteto.bid_details.MisaLixBidDetailsViewModel

/**
 * The collector uses mode 1 here, whereas loading bid details uses mode 0.
 */
suspend fun cancelBid(model: MisaLixBidDetailsViewModel, params: BidCancelParams) = model.bidRepository.api.cancelBid(params).collect(BidDetailsEventCollector(model, 1))

// ActionDispatcher kind 0: withdraws the bid with its reason
class CancelBidLambda(private val model: MisaLixBidDetailsViewModel, private val params: BidCancelParams, continuation: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() = cancelBid(model, params)
}
