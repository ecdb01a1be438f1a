package repository

import kotlinx.coroutines.flow.Flow
import request.BidCancelParams
import request.BidSubmitParams
import request.PageFetchParams
import request.PageRequest
import request.SubmitReviewRequest

/**
 * The return-trip (MisaLix) calls, as app.ui.binding.RentalDetailsBinding (mode 3) makes them: each flow emits
 * loading, then the mapped answer or the server's error.
 */
interface ReturnTripRepository {
    /** Open return-trip offers. */
    fun fetchPage(params: PageFetchParams): Flow<Any?>

    /** The user's bid. */
    fun fetchById(id: Int): Flow<Any?>

    /** A return-trip booking (confirmed or completed). */
    fun fetchDetailsById(id: Int): Flow<Any?>

    /** One page of the user's return-trip history. */
    fun fetchStatusById(id: Int): Flow<Any?>

    fun cancelBid(params: BidCancelParams): Flow<Any?>

    fun submitBid(params: BidSubmitParams): Flow<Any?>

    /** Verifies a confirmed return trip. */
    fun loadPage(request: PageRequest): Flow<Any?>

    fun submitReview(request: SubmitReviewRequest): Flow<Any?>
}
