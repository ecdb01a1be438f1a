// A fetched place's position for the return-trip place picker (kind 1): the chosen suggestion becomes the selected location.
package app.bellaria

import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import rental.returnpicker.LocationSelected

class PlaceDetailsResultHandler(
    private val kind: Int,
    private val viewModel: MisaLixPickDropLocationViewModel,
    private val place: PlaceAutoCompleteEntity
) : (FetchPlaceResponse) -> Unit {
    override fun invoke(response: FetchPlaceResponse) {
        val latLng = response.place.latLng ?: return
        viewModel.uiState.value = LocationSelected(place.description, latLng.latitude, latLng.longitude)
    }
}
