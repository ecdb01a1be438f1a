/*
 * Collects the flow through collector kind 2, which handles BookingLoadFailed values.
 */
package app.rental.bid

import com.cyteto.bid.MisaLixBidSubmissionFragment
import kotlinx.coroutines.flow.Flow

suspend fun MisaLixBidSubmissionFragment.collectBidResultV2(flow: Flow<*>) {
    flow.collect(ReturnBidStateCollector(this, 2))
}
