package vehicledetails

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import app.bid.BidStateFlow

/**
 * Collects [states] inside the lifecycle block of [lifecycle].
 */
suspend fun RentalVehicleDetailsFragment.collectStatesOnLifecycle(lifecycle: v_2, states: BidStateFlow) {
    // The fragment receiver is captured, so states reach this fragment's kind 0 collector.
    W_2.j(lifecycle) {
        collectStates(states)
    }
}
