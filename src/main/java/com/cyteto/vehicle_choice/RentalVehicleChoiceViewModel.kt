package com.cyteto.vehicle_choice

import J7.VehicleChoiceUiState
import K5.BaseViewModel
import k6.BidRepository
import kotlinx.coroutines.flow.MutableStateFlow
import app.prefs.PreferenceStore

class RentalVehicleChoiceViewModel(
    val repository: BidRepository,
    val settings: PreferenceStore
) : BaseViewModel() {

    val onVehiclesChanged: (List<Any>) -> Unit = { vehicles ->
        state.value = state.value.copy(vehicles = vehicles)
    }

    val state = MutableStateFlow(VehicleChoiceUiState(false))

    init {
        launchSafe { repository.getVehicles(onVehiclesChanged) }
    }
}
