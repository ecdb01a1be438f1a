/*
 * Suspending call that asks the view model's viaRepository to create a trip request booking and
 * collects the resulting flow with ResponseMapper(2, model, request).
 */
package rental.trip.review

import booking.SearchRequest
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel
import app.response.ResponseMapper

class SubmitRequestLambda(
    private val model: RentalTripRequestReviewViewModel,
    private val request: SearchRequest,
) {
    suspend operator fun invoke() {
        model.viaRepository.createTripRequestBooking(request)
            .collect(ResponseMapper(2, model, request))
    }
}
