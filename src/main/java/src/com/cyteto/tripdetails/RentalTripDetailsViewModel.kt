package com.cyteto.tripdetails

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.bid.BidRepository
import app.rental.tripdetails.FetchBookingDetailsApi
import app.rental.tripdetails.TripDetailsLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RentalTripDetailsViewModel(

    val repository: BidRepository

) : BaseViewModel() {

    val stateHandler: (FetchBookingDetailsApi) -> Unit = { action ->
        viewModelScope.launch { repository.getTripDetailsApi(action.id) }
    }

    val uiState = MutableStateFlow(TripDetailsLoading(true))


}
