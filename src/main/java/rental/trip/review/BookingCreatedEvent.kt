// The trip request was created: open its booking.
package rental.trip.review

data class BookingCreatedEvent(val bookingId: Int) : ReviewEvent
