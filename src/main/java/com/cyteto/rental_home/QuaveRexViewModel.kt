package com.cyteto.rental_home

import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import rental.BookingRepository
import app.quaverex.QuaveRexEvent
import quaverex.QuaveRexState

/**
 * ViewModel for App Home Features.
 *
 * @property bookingRepository [BookingRepository] Object.
 */
class QuaveRexViewModel(
    private val bookingRepository: BookingRepository
) : BaseViewModel() {
    /**
     * Declaration of App Dashboard's all of the interaction represented by [QuaveRexEvent].
     */
    val onItemClick: (QuaveRexEvent) -> Unit = {
        execute { uiState.value = bookingRepository.getRentalDashboardData() }
    }

    /**
     * [QuaveRexState] of Home Screen.
     */
    val uiState = MutableStateFlow(QuaveRexState(false))

    init {
        execute { uiState.value = bookingRepository.getRentalDashboardData() }
    }
}
