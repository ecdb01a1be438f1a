/*
 * Receives the fragment's actions and runs each one in its own `viewModelScope` coroutine through
 * a helper object, passing this view model so the helper can reach the use cases and the two
 * outputs. `uiState` holds the latest screen state and starts at `LoadingState(false)`, while
 * `eventFlow` carries one-off events that the fragment reads.
 */
package com.cyteto.trip_request_booking_review

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import rentalusecase.RentalPaymentUseCase
import rentalusecase.RentalTripUseCase
import rentalusecase.RentalDetailsUseCase
import welnelia.BidRequest
import rental.trip.review.LoadingState
import welnelia.RentalRequestHelper
import welnelia.RentalTripWorkerView
import rental.trip.review.TripRequestApi
import welnelia.ShowRewardPointsState
import rental.trip.review.CreateTripRequestBookingApi
import rental.trip.review.FetchRequestLambda
import rental.trip.review.RequestSubmittedEvent
import rental.trip.review.ReviewPriceLoader
import rental.trip.review.SubmitRequestLambda

/**
 * The use cases are public so the helper objects created in `submitAction` can call them; Hilt
 * supplies each one.
 */
@HiltViewModel
class RentalTripRequestReviewViewModel @Inject constructor(
    val vehicleRepository: RentalDetailsUseCase,
    val pickupRepository: RentalPaymentUseCase,
    val viaRepository: RentalPaymentUseCase,
    val dropRepository: RentalPaymentUseCase,
    val tripRequestUseCase: RentalTripUseCase,
    val promoRepository: RentalDetailsUseCase,
) : BaseViewModel() {
    /**
     * Stored as a lambda property; each call starts a new coroutine, so repeated actions such as
     * two bids run at the same time, and any unmatched type is silently dropped.
     */
    val submitAction: (TripRequestApi) -> Unit = { action ->
        viewModelScope.launch {
            when (action) {
                is ShowRewardPointsState -> FetchRequestLambda(this@RentalTripRequestReviewViewModel, action.params)()
                is BidRequest -> ReviewPriceLoader(this@RentalTripRequestReviewViewModel, action.params).load()
                is CreateTripRequestBookingApi -> SubmitRequestLambda(this@RentalTripRequestReviewViewModel, action.data)()
                is RequestSubmittedEvent -> SubmitRequestLambda(this@RentalTripRequestReviewViewModel, action.request)()
                else -> Unit
            }
        }
    }

    val uiState = MutableStateFlow<RentalTripWorkerView>(LoadingState(false))

    /**
     * An unbuffered channel: each send suspends until the fragment receives it, and no more than
     * one collector gets each event.
     */
    val eventFlow = Channel<RentalRequestHelper>()

    // Runs a step of saving the booked places into the recent places (app.response.ResponseMapper kind 2).
    fun saveLocationCall(block: suspend () -> Unit) = launchSafe(block)
}
