// The shared list-item click R8 merged from the adapters' click lambdas: [kind] selects the adapter, [first] and
// [second] are what that lambda captured (the adapter and the item, in the adapter's order). This file holds the
// car-rental kinds.
package app.factory

import android.view.View
import app.bellaria.PlaceSuggestionAdapter
import app.rental.request.RentalVehicleChoiceAdapter
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import triphistory.rental.RentalTripHistoryAdapter

class ItemClickHandler(val kind: Int, val first: Any?, val second: Any?) : (View) -> Unit, () -> Unit, View.OnClickListener {

    override fun invoke(view: View) = invoke()

    override fun onClick(view: View) = invoke()

    override fun invoke() {
        when (kind) {
            // a trip of the rental trip history: its details
            5 -> (second as RentalTripHistoryAdapter).clickListener((first as RentalTripHistoryBookingApiEntity).id)

            // a place suggestion of the rental place picker: the picker takes the place
            6 -> (first as PlaceSuggestionAdapter).listener(second)

            // a vehicle type in the vehicle-choice list
            16 -> (first as RentalVehicleChoiceAdapter).onItemClick(second as RentalAvailableServiceListItemApiEntity)
        }
    }
}
