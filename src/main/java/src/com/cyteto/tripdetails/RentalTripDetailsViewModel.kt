package com.cyteto.tripdetails

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import rentalusecase.RentalTripUseCase
import app.rental.tripdetails.FetchBookingDetailsApi
import app.rental.tripdetails.TripDetailsLoading
import app.rental.tripdetails.FetchBookingDetailsLambda
import app.rental.tripdetails.TripDetailsState
import app.ui.state.ViewStateCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RentalTripDetailsViewModel(

    val repository: RentalTripUseCase

) : BaseViewModel() {

    /**
     * Each call starts a new coroutine that cancels none of the others. Overlapping fetches may
     * finish in any order, and the last one to finish sets the state.
     */
    val stateHandler: (FetchBookingDetailsApi) -> Unit = { action ->
        viewModelScope.launch { FetchBookingDetailsLambda(this@RentalTripDetailsViewModel, action.bookingId)() }
    }

    /**
     * Starts as loading, so the first collector shows loading until a result is emitted.
     */
    val uiState = MutableStateFlow<TripDetailsState>(TripDetailsLoading(true))

    /** What the confirmed and completed screens call to load the booking. */
    val onAction get() = stateHandler

    /** Renders one result of the booking-details call as the screen's state (ViewStateCollector's last case). */
    suspend fun updateState(result: Any?) = ViewStateCollector(this, 19).emit(result)


}
