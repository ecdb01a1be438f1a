/*
 * Suspendable call that submits a trip review's id, comment and rating to the rental API.
 */
package app.coroutine

import booking.TripReviewRequest

class SaveConfigLambda(private val state: RentalRepository, private val config: TripReviewRequest) : suspend () -> Any? {
    override suspend fun invoke() = state.rentalApiService.submitReview(config.id, config.comment, config.rating)
}
