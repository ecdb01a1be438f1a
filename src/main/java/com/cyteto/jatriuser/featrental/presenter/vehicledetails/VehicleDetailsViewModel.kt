/*
 * Holds a RentalRepository supplied through an injected constructor and defines no state or
 * methods of its own.
 */
package com.cyteto.jatriuser.featrental.presenter.vehicledetails

import androidx.lifecycle.ViewModel
import repository.RentalRepository
import javax.inject.Inject

class VehicleDetailsViewModel @Inject constructor(
    private val rentalRepository: RentalRepository
) : ViewModel() {

}
