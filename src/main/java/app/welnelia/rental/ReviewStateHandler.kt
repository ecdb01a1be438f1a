/*
 * Updates the rental review fragment from emitted values. With type 0 it shows success or error
 * messages and toggles the loading overlay for review results; with any other type it shows a
 * failure message for submit events.
 */
package app.welnelia.rental

import com.elvovel.vsl.ConstraintLayout
import com.cyteto.trip_review.RentalWelneLiaFragment
import events.ReviewSubmitState
import kotlinx.coroutines.flow.FlowCollector
import com.cyteto.jatriuser.R

/**
 * Collects review results when [type] is 0, otherwise review submit events.
 */
class ReviewStateHandler(
    private val thisRef: RentalWelneLiaFragment,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(args: Any?) {
        with(thisRef) {
            when (type) {
                0 -> {
                    // Each value must be a ReviewResult, or the cast throws.
                    val result = args as ReviewResult
                    when (result) {
                        is WelneLiaApiSuccess -> {
                            showMessage(getString(com.cyteto.jatriuser.R.string.rental_review_submitted))
                            // After the success message, action 0 records the submitted flag and
                            // leaves the screen.
                            RentalReviewLambda(this, 0)()
                        }

                        is ApiError -> {
                            showMessage(result.message)
                        }
                        is ReviewLoading -> {
                            ConstraintLayout.r(binding.loadingLayout, result.isLoading)
                        }
                    }
                }

                else -> when (args as ReviewSubmitState) {
                    ReviewSubmitState.Error -> showMessage(getString(R.string.rental_review_send_failed))
                }
            }
        }
    }
}
