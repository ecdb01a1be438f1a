/*
 * Publishes the vehicle list to the view model's UI state with the given vehicle id marked as
 * selected.
 */
package app.rental.request

import app.collector.VehicleCollector
import com.cyteto.trip_request.RentalTripRequestViewModel

class VehicleListLoader(private val viewModel: com.cyteto.trip_request.RentalTripRequestViewModel, private val vehicleId: Int) {
    suspend fun load() {
        // Reuses the already loaded list when present, otherwise fetches it
        if(viewModel.items.isNotEmpty()) {
            // The marked list is written back to items, so later loads start from it.
            val list= viewModel.markSelected(viewModel.items, vehicleId)
            viewModel.items=list
            viewModel.uiState.value = IntProvider(list)
        } else {
            // collect suspends until the repository flow completes, so load returns only after
            // that.
            viewModel.repository.getAvailableServices().collect(VehicleCollector(viewModel, vehicleId,2))
        }
    }
}
