/*
 * Suspending call that passes the owner and a block to W_2.j. The block collects the BidStateFlow
 * into a ReviewStateCollector with id 0, the mode that renders ReviewUiState values onto the
 * review layout.
 */
package rental.trip.review

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment
import app.bid.BidStateFlow

class LifecycleStateCollectLambda(
    private val owner: v_2,
    private val flow: BidStateFlow,
    private val fragment: RentalTripRequestReviewFragment,
) {
    suspend operator fun invoke() {
        W_2.j(owner) {
            flow.collect(
                ReviewStateCollector(
                    fragment,
                    0,
                ),
            )
        }
    }
}
