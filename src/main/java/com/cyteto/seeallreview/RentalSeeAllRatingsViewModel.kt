package com.cyteto.seeallreview

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.paging.PageLoader
import rating.BidRepository

@HiltViewModel
class RentalSeeAllRatingsViewModel @Inject constructor(
    private val ratingsRepository: BidRepository,
    val reviewLoader: PageLoader<Review>,

    ) : BaseViewModel() {
    val uiState = MutableStateFlow(Loading(true))
    var selectedIndex = -1
    val reviews = arrayListOf<Review>()
    val eventHandler: (RentalSeeAllRatingsAction) -> Unit = { action ->
        when (action) {
            is RentalSeeAllRatingsAction.FetchAllRatings -> reviewLoader.loadFirstPage()
            is RentalSeeAllRatingsAction.ProcessReviewList -> uiState.value = Loading(action.isLoading)
        }
    }

    init {
        reviewLoader.onPageLoad =
            { data, errorMessage, loading, paginationType, isEmpty ->

                val noMoreFromApi = (data?.totalPages ?: 0) <= (data?.page ?: 0)

                eventHandler(
                    RentalSeeAllRatingsAction.ProcessReviewList(
                        data = data,
                        apiError = errorMessage,
                        isLoading = loading,
                        paginationType = paginationType,
                        isPaginationEnd = noMoreFromApi || isEmpty,
                        isPrepopulatedData = false
                    )
                )

            }
    }

}
