/*
 * Handles values emitted to the review bottom sheet in two modes. Kind 0 reacts to ViewState
 * values, and any other kind reacts to WelneLiaEvent values.
 */
package app.misalix.ui

import com.elvovel.vsl.ConstraintLayout
import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet
import app.event.WelneLiaEvent
import app.shape.ReviewBottomSheetBinding
import kotlinx.coroutines.flow.FlowCollector
import com.cyteto.jatriuser.R

class ReviewStateCollector(
    private val sheet: MisaLixReviewBottomSheet,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value, or any state other than the three handled ones, throws
                // NoWhenBranchMatchedException, which ends the collecting coroutine with that
                // exception.
                val state = value as ViewState?
                when (state) {
                    is ReviewApiSuccess -> {
                        // Success reuses action 1, so the sheet closes only when the rating is
                        // above zero.
                        ReviewBottomSheetAction(sheet, 1)()
                    }
                    is ReviewApiError -> {
                        sheet.showToast(state.message)
                    }
                    is LoadingFlagState -> {
                        val binding = sheet.binding as ReviewBottomSheetBinding
                        // The loading flag is passed together with the binding's progressView.
                        ConstraintLayout.s(binding.progressView, state.isLoading)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Every trip review event shows the same fixed string resource
                val event = value as WelneLiaEvent?
                if (event is WelneLiaEvent) {
                    sheet.showToast(sheet.getString(R.string.rental_review_send_failed))
                }
            }
        }
    }
}
