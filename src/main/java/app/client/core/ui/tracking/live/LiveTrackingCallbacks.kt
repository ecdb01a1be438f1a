package app.client.core.ui.tracking.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.cyteto.jatriuser.api.model.DirectionApiResponse
import com.cyteto.jatriuser.model.TrackingNotificationAlert
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.TrackingRepository
import com.cyteto.jatriuser.ui.tracking.livetracking.VehicleLiveTrackingActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** Turns the bus's arrival alert on or off. */
class MuteRequest(
    private val repository: TrackingRepository,
    private val busId: String,
    private val trackingId: String,
    private val muteSwitch: String
) {
    fun asLiveData(): LiveData<Resource<TrackingNotificationAlert>> = repository.mute(busId, trackingId, muteSwitch)
}

/** The alert's new state: the button follows it and the server's word is shown. */
class MuteCallback(private val activity: VehicleLiveTrackingActivity) : Observer<Resource<TrackingNotificationAlert>> {
    override fun onChanged(value: Resource<TrackingNotificationAlert>) {
        when (value) {
            is Resource.Success -> {
                activity.isMuted = !value.data.tracking_notification
                activity.binding.muteButton.isSelected = activity.isMuted
                activity.showMessage(value.data.message)
            }
            is Resource.Failure -> activity.showMessage(value.throwable.message)
            is Resource.Loading -> {}
        }
    }
}

/** The road from the user (src) to the stoppage, from Google's Directions API. */
class RouteDirectionsRequest(private val repository: TrackingRepository, private val src: String, private val dest: String) {
    fun asLiveData(): LiveData<Resource<DirectionApiResponse>> = repository.directions(src, dest)
}

/** The route found: drawn, with the camera over it. */
class RouteCallback(private val activity: VehicleLiveTrackingActivity) : Observer<Resource<DirectionApiResponse>> {
    override fun onChanged(value: Resource<DirectionApiResponse>) {
        if (value !is Resource.Success) return
        val route = value.data.routes.firstOrNull() ?: return
        val points = decodePolyline(route.overview_polyline.points)
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        activity.viewModel.trackingUpdate.value =
            TrackingUpdate(CameraUpdateFactory.newLatLngBounds(bounds, 100), PolylineOptions().addAll(points))
    }

    companion object {
        /** Google's encoded polyline format. */
        fun decodePolyline(encoded: String): List<LatLng> {
            val points = ArrayList<LatLng>()
            var index = 0
            var lat = 0
            var lng = 0
            while (index < encoded.length) {
                for (axis in 0..1) {
                    var shift = 0
                    var result = 0
                    var b: Int
                    do {
                        b = encoded[index++].code - 63
                        result = result or ((b and 0x1f) shl shift)
                        shift += 5
                    } while (b >= 0x20)
                    val delta = if (result and 1 != 0) (result shr 1).inv() else result shr 1
                    if (axis == 0) lat += delta else lng += delta
                }
                points.add(LatLng(lat / 1e5, lng / 1e5))
            }
            return points
        }
    }
}

/** The user's position: where the route to the stoppage starts. */
class VehicleLocationCallback(private val viewModel: VehicleTrackingViewModel) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let { viewModel.destination.value = LatLng(it.latitude, it.longitude) }
    }
}

/** Each tick of the tracking timer asks for the bus's position. */
class TrackingTickCallback(private val activity: VehicleLiveTrackingActivity) : Consumer<Long> {
    override fun accept(tick: Long) {
        activity.viewModel.track(activity.busId, activity.trackingId)
    }
}

/** The timer failed: the user is told. */
class TrackingErrorCallback(private val activity: VehicleLiveTrackingActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.showMessage(error.message)
    }
}

/** The timer ended: its subscription goes. */
class TrackingCompleteCallback(private val activity: VehicleLiveTrackingActivity) : Action {
    override fun run() {
        activity.disposables.clear()
    }
}
