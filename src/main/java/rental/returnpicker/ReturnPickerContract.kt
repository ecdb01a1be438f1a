// The return-trip place picker's contract: the list state (suggestions, a place chosen with its position, which
// field has focus), the one-off errors, and the view model's actions (search, resolve a suggestion's position).
package rental.returnpicker

interface PlaceAutoCompleteState

data class LocationSelected(val address: String, val lat: Double, val lng: Double) : PlaceAutoCompleteState

data class LocationFocusChanged(val focused: Boolean) : PlaceAutoCompleteState

object PlaceSearchIdle : PlaceAutoCompleteState

interface PlaceApiResult

interface LoadAction
