package vehicledetails

import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import app.common.flow.BidEventFlow

/**
 * Top-level suspend function for collecting event flow.
 */
suspend fun RentalVehicleDetailsFragment.collectEvents(events: BidEventFlow) {
    // Kind 1 sends every value down the event branch, which casts it to RentalVehicleDetailsEvent.
    events.collect(
        RentalVehicleDetailsStateCollector(this, 1)
    )
}
