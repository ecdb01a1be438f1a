package app.bellaria

import android.view.View
import com.cyteto.choose_places.BellaRiaPickerFragment
import com.cyteto.entity.navigation.rental.RentalTripRequestLocationPickerArgs
import databinding.FragmentRentalLocationPickerBinding
import encoding.UrlEncoder
import navigation.NavigationHelper
import app.image.ImageLoader

internal class LocationPickerVisibilityAction(private val fragment: BellaRiaPickerFragment, private val kind: Int) :
	Function0<Any?> {

	override fun invoke(): Any? {
		return when (kind) {
			0 -> fragment.gson.b(
				RentalTripRequestLocationPickerArgs::class.java,
				UrlEncoder.decode((fragment.navArgs.value as BidListChanged).json)
			) as RentalTripRequestLocationPickerArgs?

			1 -> {
				ImageLoader.hideKeyboard((fragment.binding!! as FragmentRentalLocationPickerBinding).rootCl)
				NavigationHelper.navigateUp(fragment)
				Unit
			}

			2 -> {
				(fragment.binding!! as FragmentRentalLocationPickerBinding).viaLocationVisibility.setVisibility(View.GONE)
				(fragment.binding!! as FragmentRentalLocationPickerBinding).removeViaLocationBtn.setVisibility(View.GONE)
				(fragment.binding!! as FragmentRentalLocationPickerBinding).addViaLocationBtn.setVisibility(View.VISIBLE)
				fragment.pickerArgs?.viaLocationLat = 0.0
				fragment.pickerArgs?.viaLocationLng = 0.0
				fragment.pickerArgs?.viaLocationAddress = ""
				fragment.pickerArgs?.pickLocationAddress?.takeIf { it.isNotEmpty() && fragment.pickerArgs?.dropLocationAddress?.isNotEmpty() == true }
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
