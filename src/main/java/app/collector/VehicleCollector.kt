// Takes the available vehicle types call into the trip request view model's list state, marking the chosen one.
package app.collector

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.rental.request.AvailableServiceListApiError
import app.rental.request.IntProvider
import com.cyteto.entity.rental.RentalAvailableServicesApiEntity
import com.cyteto.trip_request.RentalTripRequestViewModel
import kotlinx.coroutines.flow.FlowCollector
import triprequest.RentalTripRequestState

class VehicleCollector(
    private val viewModel: RentalTripRequestViewModel,
    private val vehicleId: Int,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is BiddingFinished<*> -> viewModel.uiState.value = RentalTripRequestState(value.isLoading)
            is SuccessResult<*> -> {
                val list = viewModel.markSelected((value.data as RentalAvailableServicesApiEntity).services, vehicleId)
                viewModel.items = list
                viewModel.uiState.value = IntProvider(list)
            }
            is ErrorResult<*> -> viewModel.uiState.value = AvailableServiceListApiError(value.message)
        }
    }
}
