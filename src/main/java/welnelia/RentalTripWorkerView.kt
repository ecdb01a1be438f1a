// The review fragment's name for rental.trip.review.ReviewUiState.
package welnelia

typealias RentalTripWorkerView = rental.trip.review.ReviewUiState
