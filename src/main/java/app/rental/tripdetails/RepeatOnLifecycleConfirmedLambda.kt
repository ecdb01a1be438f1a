/*
 * Runs the confirmed-screen state collector inside repeatOnLifecycle. Collection starts when the
 * owner reaches STARTED, is cancelled when the owner drops below STARTED, and restarts with a
 * fresh collector on the next start. invoke suspends until the owner is destroyed.
 */
package app.rental.tripdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.cyteto.tripdetails.RentalConfirmedTripDetailsFragment
import kotlinx.coroutines.flow.StateFlow

class RepeatOnLifecycleConfirmedLambda(
    private val owner: LifecycleOwner,
    private val flow: StateFlow<TripDetailsState>,
    private val fragment: RentalConfirmedTripDetailsFragment
) {
    suspend operator fun invoke() {
        // Collects the screen state while the owner is at least started
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectConfirmedStateLambda(flow, fragment).invoke()
        }
    }
}
