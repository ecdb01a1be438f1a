/*
 * Exposes the available rental services as LiveData and builds a new request whenever the trigger
 * LiveData emits.
 */
package com.cyteto.jatriuser.featrental.presenter.vehiclechoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyteto.jatriuser.featrental.model.RentalAvailableServicesApiResponse
import common.Resource
import data.AvailableServicesRequest
import data.RentalRepository
import javax.inject.Inject

class RentalVehicleChoiceViewModel @Inject constructor(
        var rentalRepository: RentalRepository
) : ViewModel() {

    /**
     * The apply block runs once on the new MutableLiveData when the ViewModel is built.
     */
    val serviceEnabledTrigger = MutableLiveData<Boolean>()
            .apply { l(true) }

    // Each trigger value starts a new request for the available services
    val availableServices: LiveData<Resource<RentalAvailableServicesApiResponse>> = serviceEnabledTrigger.switchMap {
        // switchMap stops observing the previous request's LiveData, so observers get only the
        // newest request's results.
        AvailableServicesRequest(rentalRepository).liveData
    }

}
