/*
 * Holds the home screen's request list, paging, filter and scroll state, shared by the home
 * fragment and its filter sheet. Screen actions arrive through actionDispatcher and change the
 * page counter, the loaded requests or requestsState; homeUiState maps requestsState into what the
 * fragment renders. The filter methods keep pending choices privately, write filterArgument only
 * on reset or apply, and emit into filterState each time.
 */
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
import kotlinx.coroutines.flow.map
import app.misalix.ui2.AvailableRequestApiError
import app.misalix.ui2.AvailableRequestApiSuccess
import app.misalix.ui2.AvailableRequestEmpty
import app.misalix.ui2.LoadingNextPageState
import config.AppFlags
import com.cyteto.returntriphome.ReturnHomeUiState as HomeState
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
                // Order matters: the page and the paging flag are reset and the old rows cleared
                // before the first page loads, so page 1 does not append to earlier pages.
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
            is MisaLixHomeOnResume -> action.layoutManager.onRestoreInstanceState(action.listState)
            // An offer's photo: its asking fare
            is ReturnHomeDetailsClicked -> requests.firstOrNull { it.id.toLong() == action.id }?.let { item ->
                requestsState.value = HomeState.RequestDetails(price = item.asking_fare)
            }
            // filterState goes back to Initial first, so a sheet that starts collecting does not
            // replay the last FilterAppliedAndShowResult and dismiss itself at once.
            ReturnHomeOpenFilterBottomSheet -> {
                filterState.value = MisaLixFilterBottomStateState.Initial
                requestsState.value = HomeState.FilterBottomSheet()
            }
        }
    }

    var hasFetched: Boolean = false
    @JvmField val requests: ArrayList<MisaLixAvailableRequestListItemApiEntity> = arrayListOf()
    // the car types offered in the filter sheet
    @JvmField val cachedRequests: ArrayList<RentalAvailableServiceListItemApiEntity> = arrayListOf()
    var pageNumber = 1
    // true once a page came back empty: no more pages to load
    @JvmField var isLastPage = false
    /**
     * It has no backing field of its own; it is another name for isLastPage.
     */
    var isLoading: Boolean
        get() = isLastPage
        set(value) { isLastPage = value }
    var tripDate = ""

    /**
     * Shared with the filter sheet and the home fragment, which read it to seed the sheet and to
     * show the badge.
     */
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


    // The list's states as the home renders them: the offers so far once a page came, the screen's own as they are.
    val homeUiState = requestsState.map { state ->
        when (state) {
            is LoadingState -> if (state.isLoading) HomeState.LoadingRequests(true) else loadedState()
            is LoadingNextPageState -> if (state.isLoading) HomeState.Initial else loadedState()
            is AvailableRequestApiSuccess -> HomeState.HasData(ArrayList(state.data))
            is AvailableRequestEmpty -> HomeState.EmptyList
            is AvailableRequestApiError -> HomeState.Error(state.message)
            else -> state
        }
    }

    /**
     * Example: LoadingState(false) with no rows gives Refreshing, which stops the spinner; with
     * rows it gives HasData holding a copy, so later clears or appends on requests leave the
     * emitted list unchanged. LoadingNextPageState(true) maps to Initial, so loading another page
     * shows no loader.
     */
    private fun loadedState(): HomeState = if (requests.isEmpty()) HomeState.Refreshing else HomeState.HasData(ArrayList(requests))

    // The filter sheet's choices until it applies them to [filterArgument]
    private var chosenPickUp = filterArgument.pickUpDivision
    private var chosenDropOff = filterArgument.dropOffDivision
    /**
     * Toggled by filterCarCategory and cleared by reset; apply uses the list the sheet passes in
     * instead.
     */
    private val chosenCarTypes = ArrayList<Int>()

    fun filterPickUpDivision(pickUp: String) {
        chosenPickUp = pickUp
        filterState.value = MisaLixFilterBottomStateState.PickUpDataAndApplyFilter(pickUp, AppFlags.divisionsList)
    }

    fun filterDropOffDivision(dropOff: String) {
        chosenDropOff = dropOff
    }

    fun filterCarCategory(carType: Int) {
        // remove returns false when the id is absent, and only then is it added. Starting from
        // [2], choosing 5 gives [2, 5], and then choosing 2 gives [5].
        if (!chosenCarTypes.remove(carType)) chosenCarTypes.add(carType)
        filterCarCategories()
    }

    fun filterCarCategories() {
        // Copies are emitted, so later toggles or changes to cachedRequests do not alter a state
        // already sent.
        filterState.value = MisaLixFilterBottomStateState.ApplyFilter(ArrayList(chosenCarTypes), ArrayList(cachedRequests))
    }

    // Reset: any division, any car type (as MisaLixFilterBottomSheetAction's reset)
    fun filterResetClicked() {
        chosenPickUp = "ALL"
        chosenDropOff = "ALL"
        chosenCarTypes.clear()
        // Unlike apply, reset also clears the pending choices, and the refresh that follows uses
        // these reset values.
        filterArgument.pickUpDivision = "ALL"
        filterArgument.dropOffDivision = "ALL"
        filterArgument.serviceTypeIdList = arrayListOf()
        filterState.value = MisaLixFilterBottomStateState.FilterAppliedAndShowResult()
    }

    // Apply: the chosen divisions (none: ALL) and car types (as MisaLixFilterBottomSheetAction's apply)
    fun filterApplyClicked(selectedCarCategories: ArrayList<Int>) {
        // An empty choice falls back to "ALL": a chosenPickUp of "" is stored as "ALL", while a
        // chosen division is stored as it is.
        filterArgument.pickUpDivision = chosenPickUp.ifEmpty { "ALL" }
        filterArgument.dropOffDivision = chosenDropOff.ifEmpty { "ALL" }
        filterArgument.serviceTypeIdList = ArrayList(selectedCarCategories)
        filterState.value = MisaLixFilterBottomStateState.FilterAppliedAndShowResult()
    }

    init {
        launchSafe {
            loadServices()
        }
    }

    suspend fun loadServices() = LoadServicesLambda(this)()

    // One page of open offers for the filter's divisions and the trip date.
    fun loadFilteredRequests() = launchSafe(SearchRentalRequestsLambda(this, tripDate))
}
