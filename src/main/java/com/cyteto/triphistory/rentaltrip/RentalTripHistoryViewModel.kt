/*
 * Keeps a paged list of rental trip bookings and publishes it as a state flow. On construction it
 * gives the pager a page-load callback and restarts it. processTripHistoryResult folds each page
 * result into the state: it sets the refreshing flag, appends bookings to the accumulated list and
 * publishes a snapshot, or stores the error message. An empty page marks the pager's last page.
 */
package com.cyteto.triphistory.rentaltrip

import app.base.BaseViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.rental.RentalTripHistoryApiEntity
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import triphistory.rental.RentalTripHistoryState
import triphistory.rental.TripHistories
import triphistory.rental.ViewEventHandler
import app.paging.PageLoader
import app.holder.SessionHolderA
import kotlinx.coroutines.flow.MutableStateFlow

class RentalTripHistoryViewModel(
    val repository: SessionHolderA,
    val listener: PageLoader
) : BaseViewModel() {

    val onAction: (Any?) -> Any? = ViewEventHandler(this, 0)

    /**
     * Accumulates bookings across every page; nothing in this class clears it.
     */
    val tripHistories = arrayListOf<RentalTripHistoryBookingApiEntity>()
    /**
     * Starts in the refreshing state with no trips, so the screen shows loading before the first
     * result arrives.
     */
    val state = MutableStateFlow(RentalTripHistoryState(true, TripHistories(emptyList())))

    init {
        // Each requested page is loaded through the repository
        listener.onPageLoad = ViewEventHandler(this, 1)
        // Restarts only after onPageLoad is assigned, so the restarted pager already has the
        // callback.
        listener.restart()
    }

    val eventHandler get() = onAction
    val paginator get() = listener

    // One page of the history (app.shape.ShapeStateHolder.fetchTreatmentAt): loading, the trips so far, or an error.
    fun processTripHistoryResult(result: Any?) {
        when (result) {
            is BiddingFinished<*> -> state.value = state.value.copy(isRefreshing = result.isLoading)
            is SuccessResult<*> -> {
                val bookings = (result.data as RentalTripHistoryApiEntity).bookings
                // An empty page ends paging, and the unchanged list is still republished below.
                if (bookings.isEmpty()) paginator.isLastPage = true
                tripHistories.addAll(bookings)
                // Publishes a copy, so later appends don't change a list already emitted; pages of
                // 10 then 5 bookings emit lists of 10 then 15.
                state.value = state.value.copy(trips = TripHistories(tripHistories.toList()))
            }
            is ErrorResult<*> -> state.value = state.value.copy(message = result.message)
        }
    }
}
