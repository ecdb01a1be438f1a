package app.factory

import com.cyteto.bid_details.MisaLixBidDetailsViewModel

/**
 * Suspends until the details flow completes, passing each emission to the kind-0 collector.
 */
suspend fun loadBidDetails(model: MisaLixBidDetailsViewModel, bidId: Int) = model.userRepository.api.fetchBidDetails(bidId).collect(BidDetailsEventCollector(model, 0))

// ActionDispatcher kind 0: loads the bid's details (the continuation argument R8 left is unused)
class LoadBidDetailsLambda(private val model: MisaLixBidDetailsViewModel, private val bidId: Int, continuation: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() = loadBidDetails(model, bidId)
}
