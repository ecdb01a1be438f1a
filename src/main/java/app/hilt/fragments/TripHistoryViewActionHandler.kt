/*
 * Maps trip history actions to the view model's paging calls. Refresh clears the held trips and
 * restarts the listener, while load-more asks the listener for the next page.
 * TripHistoryPageLoader runs loadTrips for a requested page inside the view model's execute block.
 */
package app.hilt.fragments

import com.cyteto.triphistory.returntrip.MisaLixTripHistoryViewModel

class TripHistoryViewActionHandler(
    private val viewModel: MisaLixTripHistoryViewModel
) : (TripHistoryAction) -> Unit {

    override fun invoke(action: TripHistoryAction) {
        when (action) {
            is TripHistoryRefreshAction -> {
                viewModel.trips.clear()
                viewModel.listener.restart()
            }
            is TripHistoryLoadMoreAction -> viewModel.listener.loadNextPage()
        }
    }
}

class TripHistoryPageLoader(
    private val viewModel: MisaLixTripHistoryViewModel
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        viewModel.execute {
            viewModel.loadTrips(page)
        }
    }
}
