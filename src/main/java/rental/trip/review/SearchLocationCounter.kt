/*
 * Collects the search location count from the model's trip request use case, handing each emission
 * to a response mapper built with the model and entity.
 */
package rental.trip.review

import com.cyteto.entity.room.RentalSearchLocationEntity
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel
import app.response.ResponseMapper

internal class SearchLocationCounter(
    private val model: RentalTripRequestReviewViewModel,
    private val entity: RentalSearchLocationEntity,
) {
    /**
     * Collect suspends until the flow completes, so an observing flow keeps this call suspended.
     */
    suspend fun count() {
        // Observes the row count of rental_search_location
        model.tripRequestUseCase
            .getSearchLocationCount()
            .collect(ResponseMapper(3, model, entity))
    }
}
