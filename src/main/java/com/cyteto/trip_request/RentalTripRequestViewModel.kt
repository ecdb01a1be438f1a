package com.cyteto.trip_request

import app.base.BaseViewModel
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import rentalusecase.RentalTripUseCase
import app.rental.request.AvailableServiceResult
import app.rental.request.FetchVehicleList
import app.rental.request.VehicleListLoader
import triprequest.RentalTripRequestState

open class RentalTripRequestViewModel(
    val repository: RentalTripUseCase
) : BaseViewModel() {

    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    var items: List<RentalAvailableServiceListItemApiEntity> = emptyList()
    val uiState = MutableStateFlow<AvailableServiceResult>(RentalTripRequestState(true))

    // Marks the entity with the given id as selected and clears the flag on all others.
    fun markSelected(
        list: List<RentalAvailableServiceListItemApiEntity>,
        selectedId: Int
    ): List<RentalAvailableServiceListItemApiEntity> = list.map {
        // The entities are changed in place, so items in the input list change too. The result
        // holds the same objects, and every entity sharing selectedId is marked.
        it.isSelected = it.id == selectedId
        it
    }

    // Loads the vehicle types for the change-vehicle sheet, the chosen one marked.
    fun action(event: FetchVehicleList) = launchSafe { VehicleListLoader(this, event.vehicleId).load() }
}
