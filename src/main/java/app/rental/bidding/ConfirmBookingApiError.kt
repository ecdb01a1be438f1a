/*
 * Immutable RentalComponent holding a single message string; equality compares that message.
 */
package app.rental.bidding

data class ConfirmBookingApiError(val message: String) : RentalComponent
