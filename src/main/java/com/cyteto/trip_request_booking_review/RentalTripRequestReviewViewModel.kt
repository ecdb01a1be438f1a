package com.cyteto.trip_request_booking_review

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import rentaldomain.RentalRequestWorker
import rentaldomain.RentalReviewWorker
import rentaldomain.RentalWorker
import welnelia.BidRequest
import rental.trip.review.LoadingState
import welnelia.RentalRequestHelper
import welnelia.RentalTripWorkerView
import rental.trip.review.ReviewFragmentAction
import welnelia.ShowRewardPointsState

@HiltViewModel
class RentalTripRequestReviewViewModel @Inject constructor(
    private val vehicleRepository: RentalWorker,
    private val pickupRepository: RentalRequestWorker,
    private val viaRepository: RentalRequestWorker,
    private val dropRepository: RentalRequestWorker,
    private val tripRequestUseCase: RentalReviewWorker,
    private val promoRepository: RentalWorker,
) : BaseViewModel() {
    val submitAction: (ReviewFragmentAction) -> Unit = { action ->
        viewModelScope.launch {
            when (action) {
                is ShowRewardPointsState -> vehicleRepository(action.request)
                is BidRequest -> tripRequestUseCase(action.request)
                else -> Unit
            }
        }
    }

    val uiState = MutableStateFlow<RentalTripWorkerView>(LoadingState(false))

    val eventFlow = Channel<RentalRequestHelper>()
}
