/*
 * Holds the state for the vehicle details screen. vehicleState starts at LoadingState(false).
 * events is a rendezvous Channel, so each send suspends until the fragment receives it. Requests
 * go through partnerDetailsAction to ActionDispatcher(this, 15).
 */
package com.cyteto.vehicle_details

import app.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import vehicledetails.LoadingState
import app.factory.ActionDispatcher
import rentalusecase.RentalPaymentUseCase
import rentalusecase.RentalDetailsUseCase

class RentalVehicleDetailsViewModel(
    val useCase: RentalPaymentUseCase, val savedState: RentalDetailsUseCase
) : BaseViewModel(){

    val partnerDetailsAction: (Any?) -> Unit = ActionDispatcher(this, 15)

    val vehicleState = MutableStateFlow<Any?>(LoadingState(false))
    val events = Channel<Any?>()

}
