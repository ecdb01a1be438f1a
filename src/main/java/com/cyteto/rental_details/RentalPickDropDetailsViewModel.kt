/*
 * Adds the searched pick/drop location to the stored search location items, deleting stored items
 * first once their count reaches 10. A coroutine collects the count flow through
 * SearchCountCollector.
 */
package com.cyteto.rental_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import entity.RentalPickDropParams
import kotlinx.coroutines.launch
import usecase.RentalActivePromoCodeApiUseCase
import usecase.RentalDeleteSearchLocationItemUseCase
import usecase.RentalFetchSearchLocationItemCountUseCase
import usecase.RentalInsertPlaceSearchUseCase
import usecase.RentalTripRequestBookingApiUseCase

/**
 * The use cases are public vals because SearchCountCollector calls them through this view model.
 */
class RentalPickDropDetailsViewModel @Inject constructor(val rentalTripRequestBookingApiUseCase: RentalTripRequestBookingApiUseCase, val rentalInsertPlaceSearchUseCase: RentalInsertPlaceSearchUseCase, val rentalFetchSearchLocationItemCountUseCase: RentalFetchSearchLocationItemCountUseCase
    , val rentalDeleteSearchLocationItemUseCase: RentalDeleteSearchLocationItemUseCase,
    val rentalActivePromoCodeApiUseCase: RentalActivePromoCodeApiUseCase):ViewModel() {

   fun loadPickDropDetails(params:RentalPickDropParams){
        // The coroutine belongs to viewModelScope, so clearing the view model cancels the
        // collection.
        viewModelScope.launch {
           // Each count the flow emits runs the collector once, so a flow that emits again repeats
           // the insert with the same params.
           rentalFetchSearchLocationItemCountUseCase()
               .collect(SearchCountCollector(this@RentalPickDropDetailsViewModel,params))

    }}




}
