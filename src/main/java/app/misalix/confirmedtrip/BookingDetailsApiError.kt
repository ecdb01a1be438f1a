/*
 * Failure result of a booking-details fetch, holding its error message.
 */
package app.misalix.confirmedtrip

data class BookingDetailsApiError(val message: String) : BookingDetailsResult {
}
