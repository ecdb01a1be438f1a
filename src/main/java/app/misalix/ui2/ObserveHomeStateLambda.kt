/*
 * Passes W_2.j a block on the receiver that collects the state flow through collectHomeState,
 * which renders each UI state.
 */
package app.misalix.ui2

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.returntriphome.MisaLixHomeFragment
import app.bid.BidStateFlow

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun v_2.observeHomeState(
    state: BidStateFlow,
    fragment: MisaLixHomeFragment,
) {
    W_2.j(this) {
        state.collectHomeState(fragment)
    }
}
