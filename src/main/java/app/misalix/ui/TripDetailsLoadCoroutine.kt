package app.misalix.ui

import app.review.SubmitReviewRequest
import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel

suspend fun tripDetailsLoadCoroutine(
    viewModel: MisaLixCompetedTripDetailsViewModel,
    request: SubmitReviewRequest
) {
    val flow = viewModel.session.execute(request)
    flow.collect(RentalTripHistoryFragment(viewModel, 1))
}
