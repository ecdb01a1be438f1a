/*
 * Holds the bid submission's loading state as a StateFlow and its outcomes as one-off events.
 * placeHelper starts the submit action under launchSafe. onSubmitResult then turns the answer into
 * either a loading flag or a success or error event for the fragment.
 */
package com.cyteto.bid

import app.base.BaseViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.rental.bid.BidSubmissionLoading
import app.rental.bid.BidSubmitAction
import app.rental.bid.BidToBookingApiSuccess
import app.rental.bid.BidToBookingError
import app.rental.bid.PostBidToBookingRequest
import com.cyteto.entity.rental_return.MisaLixBidToBookingApiEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import returnusecase.ReturnTripActionUseCase

class MisaLixBidSubmissionViewModel(val repository: ReturnTripActionUseCase) : BaseViewModel() {

    // Sends the bid (the screen's submit button)
    val placeHelper: (PostBidToBookingRequest) -> Unit = { launchSafe { BidSubmitAction(this, it.params)() } }
    /**
     * Starts as not loading, so the submit button is enabled until a result says otherwise.
     */
    val uiState = MutableStateFlow(BidSubmissionLoading(false))
    /**
     * There is no replay or buffer, so an emit made while nothing collects is dropped.
     */
    val uiEvent = MutableSharedFlow<Any>()

    // The bid's answer (the merged collector's kind 14): loading, then the booking made or the server's message.
    suspend fun onSubmitResult(value: Any?) {
        // Results of any other type are ignored.
        when (value) {
            is BiddingFinished<*> -> uiState.value = BidSubmissionLoading(value.isLoading)
            is ErrorResult<*> -> uiEvent.emit(BidToBookingError(value.message))
            is SuccessResult<*> -> uiEvent.emit(BidToBookingApiSuccess((value.data as MisaLixBidToBookingApiEntity).id))
        }
    }
}
