// Renders the change-vehicle sheet's list state.
package app.rental.request

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import triprequest.RentalTripRequestState

class VehicleSheetCollector(private val sheet: RentalVehicleChoiceFragment2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is RentalTripRequestState -> sheet.binding.progressBar.visibility = if (value.isLoading) View.VISIBLE else View.GONE
            is IntProvider -> sheet.adapter.submitList(value.list)
            is AvailableServiceListApiError -> sheet.showToast(value.message)
        }
    }
}
