package returnusecase

import kotlinx.coroutines.flow.Flow
import repository.ReturnTripRepository
import request.BidSubmitParams
import request.SubmitReviewRequest

/**
 * Sends the user's return-trip action; [kind] picks which: 0 a bid (bid-submission screen), 1 a review of a
 * completed trip. [responseMapper] is what the DI hands in as mapper.ResponseMapper(29); no call reads it.
 */
class ReturnTripActionUseCase(
    private val repository: ReturnTripRepository,
    private val responseMapper: Any?,
    private val kind: Int
) {
    fun execute(params: Any?): Flow<Any?> = when (kind) {
        0 -> repository.submitBid(params as BidSubmitParams)
        else -> repository.submitReview(params as SubmitReviewRequest)
    }
}
