/*
 * Executes a SubmitReviewRequest through the view model's session and feeds each result into
 * MisaLixStateCollector mode 1 for the same view model. The class wraps this call as a suspend
 * lambda.
 */
package app.misalix.ui

import request.SubmitReviewRequest
import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel

suspend fun tripDetailsLoadCoroutine(
    viewModel: MisaLixCompetedTripDetailsViewModel,
    request: SubmitReviewRequest
) {
    val flow = viewModel.session.execute(request)
    // Suspends until the session's flow completes.
    flow.collect(MisaLixStateCollector(viewModel, 1))
}

// ActionDispatcher kind 16: sends the review of the completed trip
class TripDetailsLoadCoroutine(private val viewModel: MisaLixCompetedTripDetailsViewModel, private val request: SubmitReviewRequest, continuation: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() = tripDetailsLoadCoroutine(viewModel, request)
}
