package app.client.core.ui.tracking.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyteto.jatriuser.repository.TrackingRepository
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The bus's position on the map. */
class VehiclePosition(val position: LatLng, val bearing: Float)

/** The route from the user to the stoppage, and the camera that shows it. */
class TrackingUpdate(val cameraUpdate: CameraUpdate, val markerPosition: PolylineOptions)

/** Live tracking: the user's position (the route's start), the bus's marker and its moves, the route drawn. */
class VehicleTrackingViewModel @Inject constructor(val repository: TrackingRepository) : ViewModel() {
    val destination = MutableLiveData<LatLng>()
    val initialMarker = MutableLiveData<MarkerOptions>()
    val vehicleLocation = MutableLiveData<VehiclePosition>()
    val trackingUpdate = MutableLiveData<TrackingUpdate>()
    private var markerShown = false

    /** The bus's position now: its marker first, its moves after. */
    fun track(busId: String, trackingId: String) {
        viewModelScope.launch {
            val vehicle = try {
                repository.vehicle(busId, trackingId).vehicle
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            val position = LatLng(vehicle.current_latitude, vehicle.current_longitude)
            if (!markerShown) {
                markerShown = true
                initialMarker.value = MarkerOptions().position(position).title(vehicle.registration_number)
                    .rotation(vehicle.current_bearer.toFloat())
            } else {
                vehicleLocation.value = VehiclePosition(position, vehicle.current_bearer.toFloat())
            }
        }
    }
}
