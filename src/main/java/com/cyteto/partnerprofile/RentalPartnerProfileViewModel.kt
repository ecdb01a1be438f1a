/*
 * Holds the partner profile screen's state in uiState, starting from a RentalPartnerProfileState
 * built with true. It exposes loadAction, which the fragment invokes with the partner-load action.
 */
package com.cyteto.partnerprofile

import app.factory.ActionDispatcher
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import profile.RentalPartnerProfileState
import rentalusecase.RentalDetailsUseCase

@HiltViewModel
class RentalPartnerProfileViewModel @Inject constructor(
    val repository: RentalDetailsUseCase
) : BaseViewModel() {
    val loadAction = ActionDispatcher(this, 14)
    val uiState = MutableStateFlow<RentalPartnerProfileState?>(RentalPartnerProfileState(true))
}
