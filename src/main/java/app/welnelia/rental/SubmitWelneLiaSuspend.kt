package app.welnelia.rental

import app.ui.state.ViewStateCollector
import booking.TripReviewRequest
import com.cyteto.trip_review.RentalWelneLiaViewModel

/**
 * Submits the trip review through the repository and collects the resulting flow into a [ViewStateCollector].
 */
class SubmitWelneLiaSuspend(private val state: RentalWelneLiaViewModel, private val params: TripReviewRequest) {
    suspend fun invoke() {
        val repository = state.repository
        // The repository is called with the request and yields a flow.
        val bid = repository(params)
        val handler = ViewStateCollector(state, 12)
        // Collect suspends until the flow completes, so invoke returns only after the request
        // ends.
        bid.collect(handler)
    }
}
