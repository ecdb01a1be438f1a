/*
 * Applies a value returned from a picker to the rental request fragment. The index fixed at
 * construction says how to cast it: a vehicle, a location, or otherwise a payment type string. A
 * value of the wrong type fails the cast with ClassCastException.
 */
package app.rental.request

import app.rental.databinding.RentalTripRequestBinding
import com.cyteto.entity.navigation.rental.RentalTripRequestLocationArgs
import com.cyteto.entity.navigation.rental.RentalTripRequestVehicleInfoArgs
import com.cyteto.trip_request.RentalTripRequestFragment

class RentalTripRequestValueAction(private val fragment: RentalTripRequestFragment, private val index: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when(index) {
      0 -> {
        // The vehicle and location cases redraw the whole screen, while the payment case updates
        // only its text view.
        fragment.requestArgs.selectedVehicleInfo = (value as RentalTripRequestVehicleInfoArgs)
        fragment.populateViews()
      }
      1 -> {
        fragment.requestArgs.tripRequestPlaceInfo = (value as RentalTripRequestLocationArgs)
        fragment.populateViews()
      }
      else -> {
        fragment.paymentType = value as String
        fragment.updatePaymentView((fragment.binding as RentalTripRequestBinding).paymentTypeText, fragment.paymentType)
      }
    }
  }

}
