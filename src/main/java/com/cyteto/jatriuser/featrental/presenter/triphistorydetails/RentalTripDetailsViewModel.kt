/*
 * A ViewModel that only holds an injected rental repository and defines no state or methods.
 */
package com.cyteto.jatriuser.featrental.presenter.triphistorydetails

import androidx.lifecycle.ViewModel
import data.RentalRepository
import javax.inject.Inject

class RentalTripDetailsViewModel @Inject constructor(
        var rentalRepository: RentalRepository
) : ViewModel() {
}
