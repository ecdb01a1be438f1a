package com.cyteto.biding

import android.os.CountDownTimer
import app.base.BaseViewModel
import data.BidHistoryRepository
import data.BidRepository
import data.BookingRepository
import data.TripReviewRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel for rental booking bidding functionality.
 */
class RentalBiddingViewModel(
    val repository: BookingRepository,
    val dataStore: TripReviewRepository,
    val cache: BidRepository,
    val logger: BidHistoryRepository,
) : BaseViewModel() {

    // Private mutable state for non-UI state management
    var _timer: CountDownTimer? = null
    var isSubmitting = false

    // Handles events sent by the fragment
    val navigator: (Any) -> Unit = { event ->
        if (event is BiddingStopped) {
            _timer?.cancel()
        }
    }

    // StateFlow for UI state management
    val uiState = MutableStateFlow<Any>(BiddingIdle)

    val bidStatus = MutableStateFlow(LoadingEvent(true))

    val bidEvents = Channel<Any>()
    val messages = Channel<Any>()
    val navigationEvents = Channel<Any>()
}
