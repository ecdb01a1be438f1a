/*
 * Injected view model that only holds the autocomplete and place search use cases for the pick and
 * drop place selection screen.
 */
package com.cyteto.choose_places

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import oa.RentalPlaceAutoCompleteApiUseCase
import oa.RentalPlaceSearchApiUseCase

class RentalPickDropPlaceSelectionViewModel @Inject constructor(
    val rentalPlaceAutoCompleteApiUseCase: RentalPlaceAutoCompleteApiUseCase,
    val rentalPlaceSearchApiUseCase: RentalPlaceSearchApiUseCase
) : ViewModel()
