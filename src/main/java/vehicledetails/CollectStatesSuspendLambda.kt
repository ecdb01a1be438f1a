package vehicledetails

import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import app.bid.BidStateFlow

/**
 * Top-level suspend function for collecting state flow.
 */
suspend fun RentalVehicleDetailsFragment.collectStates(events: BidStateFlow) {
    // Kind 0 sends every value down the state branch, which casts it to RentalVehicleDetailsState.
    events.collect(
        RentalVehicleDetailsStateCollector(this, 0)
    )
}
