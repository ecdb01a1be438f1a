// The review fragment's name for rental.trip.review.ReviewEvent.
package welnelia

typealias RentalRequestHelper = rental.trip.review.ReviewEvent
