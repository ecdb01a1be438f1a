/*
 * Runs collectApiLoadStateV2 inside owner.j, so that values from the flow reach collector kind 1.
 */
package app.rental.bid

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.bid.MisaLixBidSubmissionFragment
import kotlinx.coroutines.flow.Flow

suspend fun MisaLixBidSubmissionFragment.observeBidResultV2(
    owner: v_2,
    flow: Flow<*>,
) {
    owner.j {
        collectApiLoadStateV2(flow)
    }
}
