/*
 * Trip booking cancel state that carries only a message string.
 */
package app.rental.bidding

data class TripBookingCancelApiError(val message: String) : TripBookingCancelState
