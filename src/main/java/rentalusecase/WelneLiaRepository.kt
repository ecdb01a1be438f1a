// Two rental write calls merged by kind: 0 cancels a trip request (bidding screen), 1 rates a completed trip (RentalWelneLia).
// Their results' data pass through [mapper] (as app.response.ResponseMapper kind 0 does).
package rentalusecase

import app.coroutine.RentalRepository
import app.flow.FlowMapping
import app.rental.data.CancelTripParams
import booking.TripReviewRequest
import kotlinx.coroutines.flow.Flow

class WelneLiaRepository(val repository: RentalRepository, val mapper: Any?, val kind: Int) {

    operator fun invoke(request: Any?): Flow<Any?> = FlowMapping.mapWith(
        when (kind) {
            0 -> repository.cancelTripBooking(request as CancelTripParams)
            else -> repository.submitReview(request as TripReviewRequest)
        },
        mapper
    )
}
