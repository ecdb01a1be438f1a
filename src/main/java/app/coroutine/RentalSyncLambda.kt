/*
 * Submits a review through the binding's service cast to PageApi, passing bookingId, rating and
 * description separately.
 */
package app.coroutine

import app.ui.binding.RentalDetailsBinding
import api.PageApi
import request.SubmitReviewRequest

internal class RentalSyncLambda(private val group: RentalDetailsBinding, private val request: SubmitReviewRequest) {

    suspend operator fun invoke() = (group.service as PageApi).submitReview(request.bookingId, request.rating,
        request.description)

}
