/*
 * Runs one of two behaviours chosen by kind. Kind 0 casts its argument to a RentalTripAction for
 * reset or paging, and any other kind treats it as a page number and streams that page's results
 * into the view model.
 */
package triphistory.rental

import com.cyteto.triphistory.rentaltrip.RentalTripHistoryViewModel

class ViewEventHandler(
    private val viewModel: RentalTripHistoryViewModel,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> when (arg as RentalTripAction) {
            is ResetAction -> {
                viewModel.tripHistories.clear()
                viewModel.paginator.reset()
            }
            is LoadMoreAction -> {
                viewModel.paginator.loadNextPage()
            }
        }

        else -> {
            // A non-Int argument throws ClassCastException here.
            val page = arg as Int
            viewModel.launchSafe {
                viewModel.repository.source.fetchTreatmentAt(page)
                    .collect { viewModel.processTripHistoryResult(it) }
            }
            Unit
        }
    }
}
