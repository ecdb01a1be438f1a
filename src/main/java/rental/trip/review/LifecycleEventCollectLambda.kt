/*
 * Suspending call that passes the owner and a block to W_2.j. The block collects the BidEventFlow
 * into a ReviewStateCollector with id 1, the mode that handles ReviewEvent values such as messages
 * and booking creation.
 */
package rental.trip.review

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment
import app.common.flow.BidEventFlow

class LifecycleEventCollectLambda(
    private val owner: v_2,
    private val flow: BidEventFlow,
    private val fragment: RentalTripRequestReviewFragment,
) {
    suspend operator fun invoke() {
        W_2.j(owner) {
            flow.collect(
                ReviewStateCollector(
                    fragment,
                    1,
                ),
            )
        }
    }
}
