/*
 * Runs collectPlaceSearchLogStateV2 inside owner.j, so that the StateFlow's loading states reach
 * collector kind 0.
 */
package app.rental.bid

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.bid.MisaLixBidSubmissionFragment
import kotlinx.coroutines.flow.StateFlow

suspend fun MisaLixBidSubmissionFragment.observeApiLoadStateV2(
    owner: v_2,
    flow: StateFlow<*>,
) {
    owner.j {
        collectPlaceSearchLogStateV2(flow)
    }
}
