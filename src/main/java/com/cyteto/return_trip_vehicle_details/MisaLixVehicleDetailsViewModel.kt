package com.cyteto.return_trip_vehicle_details

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import repository.BookingRepository
import vehicledetails.VehicleDetailsState

@HiltViewModel
class MisaLixVehicleDetailsViewModel @Inject constructor(
    private val repository: BookingRepository,
) : BaseViewModel() {

    val navigationHandler: (MisaLixVehicleDetailsAction) -> Unit = { }

    private val vehicleDetailsState: MutableStateFlow<VehicleDetailsState> =
        MutableStateFlow(VehicleDetailsState(false))
}
