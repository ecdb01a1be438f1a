/*
 * Runs one of the rental request screen's actions, chosen by index, against the fragment. Callers
 * create one instance per action and pass it as a no-argument callback. Each branch's result
 * becomes the return value, and navigation branches return Unit. The branches open pickers and
 * sheets, restore the screen's arguments, or submit the request for review.
 */
package app.rental.request

import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsHolder
import navigation.NavigationHelper
import app.rental.databinding.RentalTripRequestBinding
import app.lifecycle.actions.EmailAddressBottomSheet
import encoding.UrlEncoder
import app.view.ViewTextUtils
import com.cyteto.entity.navigation.rental.RentalTripRequestArgsEntity
import com.cyteto.entity.navigation.rental.RentalTripRequestReviewArgsEntity
import com.cyteto.entity.navigation.rental.clearViaLocation
import com.cyteto.trip_request.R
import com.cyteto.trip_request.RentalTripRequestFragment

class RentalTripRequestAction(private val fragment: RentalTripRequestFragment, private val index: Int) : () -> Any?{
  override fun invoke(): Any? {
    return when(index) {
      // Index 0 decodes the URL-encoded JSON argument and parses it into the request entity. The
      // fragment's viewModel value must be a RentalTripRequestFragmentArgs.
      0 -> fragment.gson.fromJson(UrlEncoder.decode(((fragment.viewModel.value as RentalTripRequestFragmentArgs).rentalTripRequestEntity)),
        RentalTripRequestArgsEntity::class.java)
      // Index 1 handles the return field: with no return date yet it opens the date chooser,
      // otherwise the time picker for that date.
      1 -> (if (fragment.dropTime.isEmpty())
        fragment.showDateChooser("returnDateSelection") else fragment.showTimePicker((fragment.binding as RentalTripRequestBinding), (fragment.binding as RentalTripRequestBinding).dropTimeText.id, fragment.dropTime))
      2 -> {
        val email = fragment.sharedPrefHelper.readString("email")

        // Digital payment needs a stored email. Without one, an email sheet opens whose action is
        // index 8, which navigates to account settings, and nothing is submitted.
        if (fragment.paymentType == "DIGITAL" && email.isEmpty()) {
          EmailAddressBottomSheet(fragment.getString(R.string.add_email_address), RentalTripRequestAction(fragment, 8)).show(fragment.childFragmentManager, "RentalAddEmailAddressBottomSheet")
        } else {
          val analyticsHolder = AnalyticsHolder.instance
          val extraBundle = Bundle()
          // These analytics parameters read the values currently shown on screen.
          extraBundle.putString("origin", ViewTextUtils.readText((fragment.binding as RentalTripRequestBinding).locations.originText))
          extraBundle.putString("destination", ViewTextUtils.readText((fragment.binding as RentalTripRequestBinding).locations.destinationText))
          extraBundle.putString("car_type", fragment.requestArgs.selectedVehicleInfo.vehicleName)
          extraBundle.putString("is_round_trip", if (( fragment.binding as RentalTripRequestBinding).roundTrip.isChecked) "YES" else "NO")
          // The start is dropDate plus pickDate and the return is dropTime plus pickTime, the same
          // pairing DateTimeSelectListener stores.
          extraBundle.putString("trip_start_date", fragment.dropDate + " " + fragment.pickDate)
          extraBundle.putString("trip_return_date", fragment.dropTime + " " + fragment.pickTime)
          extraBundle.putString("payment_type", fragment.paymentType)
          analyticsHolder.logEvent("trip_requested", extraBundle)

          val gson = fragment.gson
          // The review arguments repeat the analytics values plus the note text, and travel as
          // URL-encoded JSON inside the deeplink.
          val reviewArgs =
            RentalTripRequestReviewArgsEntity(fragment.requestArgs, fragment.dropDate + " " + fragment.pickDate, if (( fragment.binding as RentalTripRequestBinding).roundTrip.isChecked) "YES" else "NO", fragment.dropTime + " " + fragment.pickTime, ViewTextUtils.readInput((fragment.binding as RentalTripRequestBinding).noteInput), fragment.paymentType)
          val deeplink = fragment.getString(R.string.double_deeplink_next_action_rental_trip_request, UrlEncoder.encode(gson.toJson(reviewArgs)))
          NavigationHelper.navigate(fragment, Uri.parse(deeplink), null, false)
        }
        // Unit keeps this branch's result explicit, since the when expression is returned as Any?.
        Unit
      }
      3 -> fragment.openLocationPicker(1)
      4 -> fragment.openLocationPicker(2)
      5 -> fragment.openLocationPicker(3)
      6 -> fragment.showDateChooser("dateSelection")
      7 -> fragment.showDateChooser("returnDateSelection")
      8 -> {
        NavigationHelper.navigate(fragment, Uri.parse(fragment.getString(R.string.double_deeplink_acount_settings)), null, false)
        Unit
      }
      // The vehicle choice sheet reports back through value action 0, which replaces the selected
      // vehicle and redraws the screen.
      9 -> RentalVehicleChoiceFragment2(fragment.requestArgs.selectedVehicleInfo, RentalTripRequestValueAction(fragment, 0)).show(fragment.childFragmentManager, "vehicleChoiceBottomSheet")
      10 -> fragment.openLocationPicker(2)
      11 -> {
        // Clears the via stop and redraws the screen so the cleared field disappears.
        fragment.requestArgs.tripRequestPlaceInfo = fragment.requestArgs.tripRequestPlaceInfo.clearViaLocation()
        fragment.populateViews()
      }
      12 -> {
        NavigationHelper.navigateToPaymentMethod(fragment, ActionOpenRentalPaymentMethodSelectBottomSheet(fragment.paymentType))
        Unit
      }
      13 -> {
        NavigationHelper.navigateBack(fragment)
        Unit
      }
      else -> (if (fragment.dropDate.isEmpty()) fragment.showDateChooser("dateSelection")
        else fragment.showTimePicker((fragment.binding as RentalTripRequestBinding), (fragment.binding as RentalTripRequestBinding).pickTimeText.id, fragment.dropDate))
    }
  }

}
