// The trip request's vehicle list state (the change-vehicle sheet): loading.
package triprequest

import app.rental.request.AvailableServiceResult

data class RentalTripRequestState(val isLoading: Boolean) : AvailableServiceResult
