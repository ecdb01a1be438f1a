/*
 * Suspending call that asks the view model's vehicle repository for the active promo code for a
 * LookupRequest and collects every emission with ReviewActionHandler in mode 0.
 */
package rental.trip.review

import booking.LookupRequest
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel

class FetchRequestLambda(
    private val model: RentalTripRequestReviewViewModel,
    private val request: LookupRequest,
) {
    suspend operator fun invoke() {
        model.vehicleRepository.getActivePromoCode(request)
            .collect(ReviewActionHandler(model, 0))
    }
}
