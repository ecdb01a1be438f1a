/*
 * Holds state for a paged list of rental ratings. At construction it installs RatingsPageLoader as
 * the page loader's onPageLoad callback. Actions go through RatingsActionHandler. Both receive
 * this view model, so they can reach reviews, uiState and launch.
 */
package com.cyteto.seeallreview

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.paging.PageLoader
import rentalusecase.RentalTripUseCase
import app.solnevik.Loading
import app.solnevik.RatingsActionHandler
import app.solnevik.RatingsPageLoader
import app.solnevik.RentalSeeAllRatingsAction

@HiltViewModel
class RentalSeeAllRatingsViewModel @Inject constructor(
    val useCase: RentalTripUseCase,
    val reviewLoader: PageLoader,

    ) : BaseViewModel() {
    val uiState = MutableStateFlow<Any?>(seeallreviewstate.RatingsLoading(true))
    var selectedIndex = -1
    val reviews = arrayListOf<Review>()
    val eventHandler: (RentalSeeAllRatingsAction) -> Unit = RatingsActionHandler(this)

    init {
        reviewLoader.onPageLoad = RatingsPageLoader(this)
    }

    // what the result collector (app.ui.state.ViewStateCollector kind 1) reads
    val ratings get() = reviews
    /**
     * Both getters return the same objects the view model holds, not copies, so readers see any
     * later changes to them.
     */
    val paging get() = reviewLoader

    fun launch(block: suspend () -> Unit) = launchSafe(block)
}
