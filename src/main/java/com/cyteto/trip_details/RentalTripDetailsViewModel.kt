/*
 * Holds the injected trip-details and trip-complete use cases as public properties and adds no
 * logic, so callers invoke those use cases directly.
 */
package com.cyteto.trip_details

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import usecase.RentalTripCompleteApiUseCase
import usecase.RentalTripDetailsApiUseCase

class RentalTripDetailsViewModel @Inject constructor(
    val rentalTripDetailsApiUseCase: RentalTripDetailsApiUseCase,
    val rentalTripCompleteApiUseCase: RentalTripCompleteApiUseCase) :
    ViewModel() {
}
