package vehicledetails

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import app.common.flow.BidEventFlow

/**
 * Collects [events] inside the lifecycle block of [lifecycle].
 */
suspend fun RentalVehicleDetailsFragment.collectEventsOnLifecycle(lifecycle: v_2, events: BidEventFlow) {
    // The fragment receiver is captured, so events reach this fragment's kind 1 collector.
    W_2.j(lifecycle) {
        collectEvents(events)
    }
}
