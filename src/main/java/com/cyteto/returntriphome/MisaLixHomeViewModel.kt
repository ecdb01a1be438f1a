package com.cyteto.returntriphome

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import com.cyteto.entity.navigation.MisaLixFilterArgument
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity
import app.misalix.ui2.AvailableServiceApiResult
import app.misalix.ui2.LoadNextPage
import app.misalix.ui2.LoadServicesLambda
import app.misalix.ui2.LoadingIndicatorState
import app.misalix.ui2.LoadingState
import app.misalix.ui2.ResetRequests
import app.misalix.ui2.ReturnHomeMarkerState
import app.misalix.ui2.ReturnHomeUiState
import app.misalix.ui2.SavingRecyclerViewState
import app.misalix.ui2.SearchRentalRequestsLambda
import kotlinx.coroutines.flow.MutableStateFlow
import rentalusecase.RentalTripUseCase
import returnusecase.ReturnTripListUseCase

class MisaLixHomeViewModel(
    val repository: ReturnTripListUseCase,
    val apiService: RentalTripUseCase,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    // The list's events (UiEventHandler case 6): start over, the next page, or keep the list's scroll position.
    val actionDispatcher: (ReturnHomeMarkerState) -> Unit = { action ->
        when (action) {
            is ResetRequests -> {
                pageNumber = 1
                isLoading = false
                requests.clear()
                loadFilteredRequests()
            }
            is LoadNextPage -> if (!isLoading) {
                pageNumber++
                loadFilteredRequests()
            }
            is SavingRecyclerViewState -> savedStateHandle[Parcelable::class.java.name] = action.layoutManager.onSaveInstanceState()
        }
    }

    var hasFetched: Boolean = false
    @JvmField val requests: ArrayList<MisaLixAvailableRequestListItemApiEntity> = arrayListOf()
    // the car types offered in the filter sheet
    @JvmField val cachedRequests: ArrayList<RentalAvailableServiceListItemApiEntity> = arrayListOf()
    var pageNumber = 1
    // true once a page came back empty: no more pages to load
    @JvmField var isLastPage = false
    var isLoading: Boolean
        get() = isLastPage
        set(value) { isLastPage = value }
    var tripDate = ""

    val filterArgument = MisaLixFilterArgument(
        pickUpDivision = "ALL",
        dropOffDivision = "ALL",
        serviceTypeIdList = arrayListOf(),
        isFilterApplied = false
    )

    @JvmField val requestsState: MutableStateFlow<ReturnHomeUiState> = MutableStateFlow(
        LoadingState(false)
    )
    @JvmField val filterState: MutableStateFlow<AvailableServiceApiResult> = MutableStateFlow(
        LoadingIndicatorState(false)
    )


    init {
        launchSafe {
            loadServices()
        }
    }

    suspend fun loadServices() = LoadServicesLambda(this)()

    // One page of open offers for the filter's divisions and the trip date.
    fun loadFilteredRequests() = launchSafe(SearchRentalRequestsLambda(this, tripDate))
}
