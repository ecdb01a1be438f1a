/*
 * Booking details event that carries only an error message string.
 */
package app.rental.bidding

data class BookingDetailsApiError(val message: String) : BookingDetailsEvent
