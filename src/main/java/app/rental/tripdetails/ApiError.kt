/*
 * Trip details state holding the error message that collectors display.
 */
package app.rental.tripdetails

data class ApiError(val message: String) : TripDetailsState
