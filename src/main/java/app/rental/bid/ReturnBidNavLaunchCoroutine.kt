/*
 * Runs collectBidResultV2 inside owner.j, so that BookingLoadFailed values from the flow reach
 * collector kind 2.
 */
package app.rental.bid

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.bid.MisaLixBidSubmissionFragment
import kotlinx.coroutines.flow.Flow

suspend fun MisaLixBidSubmissionFragment.observePlaceLogCompleteV2(
    owner: v_2,
    flow: Flow<*>,
) {
    owner.j {
        collectBidResultV2(flow)
    }
}
