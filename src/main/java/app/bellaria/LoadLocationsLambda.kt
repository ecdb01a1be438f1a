/*
 * Maps each stored search-location row to a PlaceAutoCompleteEntity carrying its name, lat and
 * lng. The resulting suggestion lists are collected by a kind-1 LocationSearchCollector for the
 * view model.
 */
package app.bellaria

import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import com.cyteto.choose_places.BellaRiaPickerViewModel
import kotlinx.coroutines.flow.map

internal suspend fun loadLocationsLambda(model: BellaRiaPickerViewModel) {
	// the recent places (rental_search_location, newest first) as local suggestions
	val locationFlow = model.bidRepository.getSearchLocations()
		.map { rows -> rows.map { PlaceAutoCompleteEntity(it.name, "", null, it.lat, it.lng, "local") } }
	locationFlow.collect(LocationSearchCollector(model, 1))
}
