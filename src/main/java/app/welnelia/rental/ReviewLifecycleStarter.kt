package app.welnelia.rental

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.trip_review.RentalWelneLiaFragment
import kotlinx.coroutines.flow.Flow

/**
 * Collects the review submit events of [flow] into a [ReviewStateHandler] for [owner].
 */
class ReviewLifecycleStarter(
    private val owner: v_2,
    private val flow: Flow<Any?>,
    private val thisRef: RentalWelneLiaFragment,
) {
    suspend operator fun invoke() {
        W_2.j(owner) {
            // Handler type 1 casts every emission to ReviewSubmitState; other values throw.
            flow.collect(ReviewStateHandler(thisRef, 1))
        }
    }
}
