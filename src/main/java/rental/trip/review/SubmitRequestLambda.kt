package rental.trip.review

import booking.SearchRequest
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel
import mappers.ResponseMapper

class SubmitRequestLambda(
    private val model: RentalTripRequestReviewViewModel,
    private val request: SearchRequest,
) {
    suspend operator fun invoke() {
        model.viaRepository.remote.fetch(request)
            .collect(ResponseMapper(2, model, request))
    }
}
