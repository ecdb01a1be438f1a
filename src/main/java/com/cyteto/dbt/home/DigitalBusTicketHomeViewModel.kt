/*
 * Hilt-built view model that exposes its location use case publicly, so the location search sheet
 * can call it and observe the result.
 */
package com.cyteto.dbt.home

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ic.SharedPrefs
import javax.inject.Inject
import ma.DigitalBusTicketFromToLocationUseCase

@HiltViewModel
class DigitalBusTicketHomeViewModel @Inject constructor(
    val digitalBusTicketFromToLocationUseCase: DigitalBusTicketFromToLocationUseCase,
    private val sharedPrefHelper: SharedPrefs
) : ViewModel() {

}
