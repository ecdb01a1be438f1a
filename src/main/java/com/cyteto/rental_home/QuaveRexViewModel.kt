package com.cyteto.rental_home

import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import rentalusecase.RentalDetailsUseCase
import app.quaverex.RentalUiState
import app.quaverex.rentalDataCoroutine
import app.quaverex.QuaveRexEvent
import quaverex.QuaveRexState

/**
 * ViewModel for App Home Features.
 *
 * @property bookingRepository [BookingRepository] Object.
 */
class QuaveRexViewModel(
    val repository: RentalDetailsUseCase
) : BaseViewModel() {
    /**
     * Declaration of App Dashboard's all of the interaction represented by [QuaveRexEvent].
     */
    val onItemClick: (QuaveRexEvent) -> Unit = {
        execute { rentalDataCoroutine(this) }
    }

    /**
     * [QuaveRexState] of Home Screen.
     */
    val uiState = MutableStateFlow<RentalUiState>(QuaveRexState(false))

    init {
        execute { rentalDataCoroutine(this@QuaveRexViewModel) }
    }

    fun execute(block: suspend () -> Unit) = launchSafe(block)
}
