/*
 * Provides a no-argument action on the location picker fragment, chosen by kind. Kind 0
 * URL-decodes the JSON navigation argument and parses it with the fragment's Gson into
 * RentalTripRequestLocationPickerArgs. Kind 1 hides the keyboard and navigates up. Kind 2 hides
 * the via-location row, shows the add button, clears the via coordinates and address, and may
 * refresh the route. Any other kind shows the via row and remove button and hides the add button.
 */
package app.bellaria

import android.view.View
import com.cyteto.choose_places.BellaRiaPickerFragment
import com.cyteto.entity.navigation.rental.RentalTripRequestLocationPickerArgs
import databinding.BellaRiaPickerBinding as FragmentRentalLocationPickerBinding
import encoding.UrlEncoder
import navigation.NavigationHelper
import app.image.ImageLoader

internal class LocationPickerVisibilityAction(private val fragment: BellaRiaPickerFragment, private val kind: Int) :
	Function0<Any?> {

	override fun invoke(): Any? {
		return when (kind) {
			0 -> fragment.gson.fromJson(
				UrlEncoder.decode((fragment.navArgs.value as BellaRiaPickerFragmentArgs).json),
				RentalTripRequestLocationPickerArgs::class.java
			) as RentalTripRequestLocationPickerArgs?

			1 -> {
				// binding!! throws NullPointerException if the fragment's binding is null.
				ImageLoader.hideKeyboard((fragment.binding!! as FragmentRentalLocationPickerBinding).rootCl)
				NavigationHelper.navigateUp(fragment)
				Unit
			}

			2 -> {
				(fragment.binding!! as FragmentRentalLocationPickerBinding).viaLocationVisibility.setVisibility(View.GONE)
				(fragment.binding!! as FragmentRentalLocationPickerBinding).removeViaLocationBtn.setVisibility(View.GONE)
				(fragment.binding!! as FragmentRentalLocationPickerBinding).addViaLocationBtn.setVisibility(View.VISIBLE)
				fragment.args?.viaLocationLat = 0.0
				fragment.args?.viaLocationLng = 0.0
				fragment.args?.viaLocationAddress = ""
				// The route is refreshed only when both pick and drop addresses are non-empty, so
				// removing a via point with either end unset only resets the fields.
				fragment.args?.pickLocationAddress?.takeIf { it.isNotEmpty() && fragment.args?.dropLocationAddress?.isNotEmpty() == true }
					?.let {
						fragment.refreshRoute()
					}
				Unit
			}

			else -> {
				(fragment.binding!! as FragmentRentalLocationPickerBinding).viaLocationVisibility.setVisibility(View.VISIBLE)
				(fragment.binding!! as FragmentRentalLocationPickerBinding).removeViaLocationBtn.setVisibility(View.VISIBLE)
				(fragment.binding!! as FragmentRentalLocationPickerBinding).addViaLocationBtn.setVisibility(View.GONE)
				Unit
			}
		}
	}
}
