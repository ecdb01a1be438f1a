// What the place picker asks of its view model: search suggestions, load the recent places, take a chosen suggestion.
package app.bellaria

import app.params.Params
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity

abstract class LocationAction

data class AutoCompleteAction(val query: Params) : LocationAction()

data class PlaceSelectedAction(val place: PlaceAutoCompleteEntity) : LocationAction()

/** Loads the recent places (its one instance is GetSearchedLocationList). */
abstract class BookingLoadFailed : LocationAction()

typealias LoadLocationsAction = BookingLoadFailed
