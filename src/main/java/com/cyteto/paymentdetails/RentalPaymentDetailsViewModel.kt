package com.cyteto.paymentdetails

import app.base.BaseViewModel
import app.repository.BidHistoryRepository
import app.repository.BookingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class RentalPaymentDetailsViewModel @Inject constructor(
    private val repository: BidHistoryRepository,
    private val paymentSource: BookingRepository
) : BaseViewModel() {

    private val pendingHandler: (Throwable) -> Unit = {
        uiState.value = RentalPaymentDetailsState(false)
    }

    val uiState = MutableStateFlow(RentalPaymentDetailsState(false))
    val events = Channel<RentalPaymentDetailsEvent>()

    init {
        launchSafe {
            uiState.value = RentalPaymentDetailsState(true)
        }
    }
}
