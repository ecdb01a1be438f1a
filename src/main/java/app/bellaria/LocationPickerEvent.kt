// What the place picker's view model tells the screen.
package app.bellaria

import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity

sealed class LocationPickerEvent

/** The suggestion search failed with [data] as its message. */
data class BookingLoadEmpty(val data: String) : LocationPickerEvent()

/** Suggestions (or recent places) to list. */
data class ExpiredSessionEvent(val items: List<PlaceAutoCompleteEntity>) : LocationPickerEvent()

/** A chosen suggestion's place, with its coordinates. */
data class DateChanged(val latitude: Double, val longitude: Double, val address: String) : LocationPickerEvent()

/** A message to show. */
data class ShowRewardPointsState(val message: String) : LocationPickerEvent()
