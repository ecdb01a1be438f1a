/*
 * Collects the StateFlow through collector kind 0, which handles BidLoadingState values.
 */
package app.rental.bid

import com.cyteto.bid.MisaLixBidSubmissionFragment
import kotlinx.coroutines.flow.StateFlow

suspend fun MisaLixBidSubmissionFragment.collectPlaceSearchLogStateV2(flow: StateFlow<*>) {
    flow.collect(ReturnBidStateCollector(this, 0))
}
