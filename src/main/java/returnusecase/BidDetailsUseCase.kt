package returnusecase

import kotlinx.coroutines.flow.Flow
import repository.ReturnTripRepository
import request.BidCancelParams

/** The bid-details screen's calls: the user's bid on a return trip, and withdrawing it. */
class BidDetailsUseCase(private val repository: ReturnTripRepository) {

    fun fetchBidDetails(bidId: Int): Flow<Any?> = repository.fetchById(bidId)

    fun cancelBid(params: BidCancelParams): Flow<Any?> = repository.cancelBid(params)

    // The names the bid-details helpers call (R8 inlined the use case).
    val api: BidDetailsUseCase get() = this
}
