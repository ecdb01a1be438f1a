/*
 * Holds the vehicle choice screen state and launches its loading work on construction through
 * launchSafe. onVehiclesChanged replaces only the vehicle list.
 */
package com.cyteto.vehicle_choice

import J7.VehicleChoiceUiState
import app.base.BaseViewModel
import rentalusecase.RentalTripUseCase
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import vehiclechoice.VehicleChoiceInitLambda
import kotlinx.coroutines.flow.MutableStateFlow
import app.prefs.PreferenceStore

class RentalVehicleChoiceViewModel(
    val repository: RentalTripUseCase,
    val settings: PreferenceStore
) : BaseViewModel() {

    /**
     * Reads state when called, not when built, so its position above state is harmless.
     */
    val onVehiclesChanged: (List<RentalAvailableServiceListItemApiEntity>) -> Unit = { vehicles ->
        state.value = state.value.copy(vehicles = vehicles)
    }

    val state = MutableStateFlow(VehicleChoiceUiState(false))

    init {
        // Runs after both properties are initialised, so the launched work can use state and
        // onVehiclesChanged.
        launchSafe(VehicleChoiceInitLambda(this, null))
    }
}
