/*
 * Keeps the next page number and the end-of-list flag beyond the fragment's view, alongside the
 * use case that fetches pages.
 */
package com.cyteto.triphistory

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.RentalTripHistoryApiUseCase

@HiltViewModel
class RentalTripHistoryViewModel @Inject constructor(
    val rentalTripHistoryApiUseCase: RentalTripHistoryApiUseCase
) : ViewModel() {
    var page = 1
    var isEndReached = false
}
