/*
 * Applies ratings screen actions to RentalSeeAllRatingsViewModel and fetches ratings pages into
 * it. RatingsActionHandler switches the selected partner or refreshes the loader, while
 * RatingsPageLoader requests one page for the current selectedIndex and collects the repository
 * flow into a ViewStateCollector.
 */
package app.solnevik

import app.request.RatingsRequest
import app.ui.state.ViewStateCollector
import com.cyteto.seeallreview.RentalSeeAllRatingsViewModel

class RatingsActionHandler(
    private val viewModel: RentalSeeAllRatingsViewModel
) : (RentalSeeAllRatingsAction) -> Unit {
    override fun invoke(action: RentalSeeAllRatingsAction) {
        when (action) {
            is FetchAllRatings -> {
                // Set before the reset so that later page requests, which read selectedIndex,
                // target the new partner.
                viewModel.selectedIndex = action.partnerId
                // Drops the previous partner's reviews so they do not mix with the new partner's
                // pages.
                viewModel.reviews.clear()
                viewModel.reviewLoader.reset()
            }

            is RefreshRatingsAction -> {
                viewModel.reviewLoader.refresh()
            }
        }
    }
}

// Loads the given page of ratings and hands the results to the view model.
class RatingsPageLoader(
    private val viewModel: RentalSeeAllRatingsViewModel
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        viewModel.launch {
            viewModel.useCase.repository
                .getAllRatings(RatingsRequest(page, viewModel.selectedIndex))
                .collect(ViewStateCollector(viewModel, 1))
        }
    }
}
