/*
 * Fetches the approximate price for the given parameters and passes each emitted value to a review
 * action handler built on the model.
 */
package rental.trip.review

import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel
import rental.CacheRequest

internal class ReviewPriceLoader(
    private val model: RentalTripRequestReviewViewModel,
    private val params: CacheRequest,
) {
    suspend fun load() {
        model.pickupRepository.getApproximatePrice(params).collect(ReviewActionHandler(model, 1))
    }
}
