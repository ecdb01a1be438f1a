package com.cyteto.jatriuser.ui.tracking.home

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyteto.jatriuser.model.TrackingVehicleStoppageList
import com.cyteto.jatriuser.repository.TrackingRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The tracking home: the stoppages near the user, as the location updates come. */
class TrackingHomeViewModel @Inject constructor(val dataSource: TrackingRepository) : ViewModel() {
    val locationSuggestions = MutableLiveData<List<TrackingVehicleStoppageList>>()

    fun onLocation(location: Location) {
        viewModelScope.launch {
            try {
                locationSuggestions.value = dataSource.nearbyStoppages(location.latitude, location.longitude).stoppages
            } catch (e: Exception) {
                // the next location update tries again
            }
        }
    }
}
