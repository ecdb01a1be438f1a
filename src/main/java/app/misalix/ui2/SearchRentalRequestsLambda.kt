/*
 * Suspend action that builds a page request from the view model's page number and pick-up and
 * drop-off divisions, plus the fixed tripDate. These values are read when it runs. It then
 * collects the search results into MisaLixHomeCollector with 0.
 */
package app.misalix.ui2

import com.cyteto.returntriphome.MisaLixHomeViewModel
import request.PageFetchParams as TripRequest

class SearchRentalRequestsLambda(
    private val viewModel: MisaLixHomeViewModel,
    private val tripDate: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val request = TripRequest(
            viewModel.pageNumber,
            viewModel.filterArgument.pickUpDivision,
            viewModel.filterArgument.dropOffDivision,
            tripDate
        )

        viewModel.repository.dataSource.searchAvailableRequests(request)
            .collect(MisaLixHomeCollector(viewModel, 0))
    }
}
