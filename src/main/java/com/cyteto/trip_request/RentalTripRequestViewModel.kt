package com.cyteto.trip_request

import app.base.BaseViewModel
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import rentalrepository.RentalRepository
import triprequest.RentalTripRequestState

open class RentalTripRequestViewModel(
    private val repository: RentalRepository
) : BaseViewModel() {

    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    var items: List<Any> = emptyList()
    val uiState = MutableStateFlow(RentalTripRequestState(true))

    // Marks the entity with the given id as selected and clears the flag on all others.
    fun markSelected(
        list: List<RentalAvailableServiceListItemApiEntity>,
        selectedId: Int
    ): List<RentalAvailableServiceListItemApiEntity> = list.map {
        it.isSelected = it.id == selectedId
        it
    }
}
