package app.hilt.fragments

class TripHistoryViewActionHandler(
    private val viewModel: MisaLixTripHistoryViewModel
) : (TripHistoryAction) -> Unit {

    override fun invoke(action: TripHistoryAction) {
        when (action) {
            is TripHistoryRefreshAction -> {
                viewModel.trips.clear()
                viewModel.listener.reset()
            }
            is TripHistoryLoadMoreAction -> viewModel.listener.loadNext()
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
