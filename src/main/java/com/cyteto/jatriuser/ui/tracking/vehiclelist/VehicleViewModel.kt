package com.cyteto.jatriuser.ui.tracking.vehiclelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cyteto.jatriuser.model.TrackingAvailableVehicle
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.TrackingRepository
import javax.inject.Inject
import retrofit2.HttpException

/** The vehicles on the chosen route; a user without a tracking subscription is told so (HTTP 402). */
class VehicleViewModel @Inject constructor(val repository: TrackingRepository) : ViewModel() {
    val subscriptionLiveData = MutableLiveData<Boolean>()

    fun getVehicles(pick: String, drop: String, lat: String, lng: String, trackingId: String): LiveData<Resource<TrackingAvailableVehicle>> =
        repository.vehicles(pick, drop, lat, lng, trackingId).map {
            if (it is Resource.Failure && (it.throwable as? HttpException)?.code() == 402) subscriptionLiveData.value = true
            it
        }
}
