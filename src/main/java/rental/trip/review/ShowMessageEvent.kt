// The server refused the trip request: show its message.
package rental.trip.review

data class ShowMessageEvent(val message: String) : ReviewEvent
