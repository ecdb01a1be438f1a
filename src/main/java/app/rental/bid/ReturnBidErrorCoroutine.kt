/*
 * Collects the flow through collector kind 1, which handles bid-to-booking results.
 */
package app.rental.bid

import com.cyteto.bid.MisaLixBidSubmissionFragment
import kotlinx.coroutines.flow.Flow

suspend fun MisaLixBidSubmissionFragment.collectApiLoadStateV2(flow: Flow<*>) {
    flow.collect(ReturnBidStateCollector(this, 1))
}
