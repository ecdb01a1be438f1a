// The review fragment's name for rental.trip.review.FetchApproximatePriceApi.
package welnelia

typealias BidRequest = rental.trip.review.FetchApproximatePriceApi
