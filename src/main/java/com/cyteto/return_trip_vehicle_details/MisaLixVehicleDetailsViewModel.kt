/*
 * Loads a rental partner's ratings when the screen reports a partner selection, and keeps the
 * result in one observable state. Screen events enter through onAction, which forwards them to
 * navigationHandler. Only RentalPartnerSelected does anything: it starts loadPartnerRatings. That
 * method collects the use case's result flow and rewrites vehicleDetailsState once for each result
 * it receives.
 */
package com.cyteto.return_trip_vehicle_details

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import rentalusecase.RentalDetailsUseCase
import vehicledetails.VehicleDetailsState
import androidx.lifecycle.viewModelScope
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.rental.RentalRatingsApiEntity
import kotlinx.coroutines.launch
import misalix.RentalPartnerSelected

@HiltViewModel
class MisaLixVehicleDetailsViewModel @Inject constructor(
    private val repository: RentalDetailsUseCase,
) : BaseViewModel() {

    /**
     * Any action other than RentalPartnerSelected is ignored.
     */
    val navigationHandler: (MisaLixVehicleDetailsAction) -> Unit = { action ->
        if (action is RentalPartnerSelected) loadPartnerRatings(action.partnerId)
    }

    fun onAction(action: MisaLixVehicleDetailsAction) = navigationHandler(action)

    val vehicleDetailsState: MutableStateFlow<VehicleDetailsState> =
        MutableStateFlow(VehicleDetailsState(false))

    /** The partner's ratings (rentalusecase.RentalDetailsUseCase.getPartnerRatings) into the screen state. */
    private fun loadPartnerRatings(partnerId: Int) {
        viewModelScope.launch {
            // Each selection starts a separate collection in viewModelScope, so the collection is
            // cancelled when the ViewModel is cleared.
            repository.getPartnerRatings(partnerId).collect { result ->
                val state = vehicleDetailsState.value
                vehicleDetailsState.value = when (result) {
                    is BiddingFinished<*> -> state.copy(isLoading = result.isLoading)
                    is SuccessResult<*> -> state.copy(ratings = (result.data as RentalRatingsApiEntity).ratings, message = null)
                    is ErrorResult<*> -> state.copy(message = result.message)
                    else -> state
                }
            }
        }
    }
}
