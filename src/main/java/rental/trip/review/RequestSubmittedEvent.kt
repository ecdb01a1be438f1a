// Send the trip request (creates the booking): what the review's submit button hands its view model.
package rental.trip.review

import rental.SearchRequest

data class RequestSubmittedEvent(val request: SearchRequest) : TripRequestApi
