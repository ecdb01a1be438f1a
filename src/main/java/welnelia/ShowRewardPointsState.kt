// The review fragment's name for rental.trip.review.FetchActivePromocodeApi.
package welnelia

typealias ShowRewardPointsState = rental.trip.review.FetchActivePromocodeApi
