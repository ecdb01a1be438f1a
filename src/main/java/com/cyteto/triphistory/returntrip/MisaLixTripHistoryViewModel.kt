/*
 * Pages through return trip bookings and maps each page's results onto a UiState flow. init
 * installs the page loader on the pager and restarts it. loadTrips collects the repository flow
 * for one page: loading becomes a first-page or next-page loading state, success appends the
 * bookings and emits the whole list, and an error becomes ApiError. An empty page pauses the
 * pager, and the trips list is shared across every page.
 */
package com.cyteto.triphistory.returntrip

import app.base.BaseViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.hilt.fragments.ApiError
import app.hilt.fragments.LoadingNextPageState
import app.hilt.fragments.LoadingState
import app.hilt.fragments.TripHistoryAction
import app.hilt.fragments.TripHistoryList
import app.hilt.fragments.TripHistoryPageLoader
import app.hilt.fragments.TripHistoryViewActionHandler
import app.hilt.fragments.UiState
import app.paging.PageLoader
import com.cyteto.entity.rental_return.MisaLixTripHistoryApiEntity
import com.cyteto.entity.rental_return.MisaLixTripHistoryBookingListApiEntity
import kotlinx.coroutines.flow.MutableStateFlow
import returnusecase.ReturnTripListUseCase

class MisaLixTripHistoryViewModel(
    val repository: ReturnTripListUseCase,
    val listener: PageLoader
) : BaseViewModel() {

    val onTripsChanged: (TripHistoryAction) -> Unit = TripHistoryViewActionHandler(this)

    val trips = arrayListOf<MisaLixTripHistoryBookingListApiEntity>()
    val state = MutableStateFlow<UiState>(LoadingState(true))

    /**
     * Runs the block through the base class's launchSafe.
     */
    fun execute(block: suspend () -> Unit) = launchSafe(block)

    // One page of the history: loading (first page or next), the pages so far, or the error; an empty page ends paging.
    suspend fun loadTrips(page: Int) {
        // Loading state depends on what is already held: with no trips yet, page 1 emits
        // LoadingState; once page 1 has added trips, page 2 emits LoadingNextPageState.
        repository.loadTrips(page).collect { result ->
            when (result) {
                is BiddingFinished<*> -> state.value = if (trips.isEmpty()) LoadingState(result.isLoading) else LoadingNextPageState(result.isLoading)
                is SuccessResult<*> -> {
                    val bookings = (result.data as MisaLixTripHistoryApiEntity).bookings
                    // An empty page pauses the pager so no further page is requested.
                    if (bookings.isEmpty()) listener.paused = true
                    trips.addAll(bookings)
                    // Emits a fresh copy of all pages so far, not the live list.
                    state.value = TripHistoryList(ArrayList(trips))
                }
                is ErrorResult<*> -> state.value = ApiError(result.message)
            }
        }
    }

    /**
     * Placed after the property declarations, so trips and state are already initialised when the
     * restarted pager starts loading.
     */
    init {
        // Each requested page is loaded through the repository
        listener.onPageLoad = TripHistoryPageLoader(this)
        listener.restart()
    }
}
