/*
 * Pipes a bid state flow into a view-state collector bound to the trip details fragment, running
 * only once the lifecycle owner is at least started.
 */
package app.rental.tripdetails

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import app.bid.BidStateFlow
import app.ui.state.ViewStateCollector
import com.cyteto.tripdetails.RentalInProgressTripDetailsFragment

class LifecycleTripStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val stateFlow: BidStateFlow,
    private val fragment: RentalInProgressTripDetailsFragment
) {
    /**
     * Suspends the caller; whenStarted pauses the block while the owner is below started and
     * cancels it when the owner is destroyed.
     */
    suspend fun collect() {
        lifecycleOwner.whenStarted {
            stateFlow.collect(ViewStateCollector(fragment, 18))
        }
    }
}
