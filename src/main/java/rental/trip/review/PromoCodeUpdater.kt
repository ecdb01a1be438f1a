/*
 * Inserts the given search location entity through the model's drop repository when update is
 * called, suspending until the insert returns.
 */
package rental.trip.review

import com.cyteto.entity.room.RentalSearchLocationEntity
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel

internal class PromoCodeUpdater(
    private val model: RentalTripRequestReviewViewModel,
    private val entity: RentalSearchLocationEntity,
) {
    suspend fun update() {
        model.dropRepository.insertSearchLocation(entity)
    }
}
