package app.shared.core.tracking.bubble

import android.location.Location
import app.client.core.model.LiveTrackingBubbleData
import com.cyteto.jatriuser.model.VehicleLiveTracking
import com.cyteto.jatriuser.repository.TrackingRepository
import com.cyteto.jatriuser.service.bubble.LiveTrackingBubbleService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** What the bubble service holds while it follows a bus. */
class TrackingViewModel @Inject constructor(val repository: TrackingRepository) {
    /** Nothing is kept between the ticks; the service's own subscriptions end with it. */
    fun clear() {}
}

/** The bus's position, once, delivered on the main thread (a failed call delivers nothing). */
class TrackingRequest(private val repository: TrackingRepository, private val busId: String, private val trackingId: String) {
    fun execute(): s.b.e<VehicleLiveTracking> = s.b.e(
        repository.vehicleUpdates(busId, trackingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
    )
}

/** The bus has come to the user's stoppage (within 100 m): the bubble's work is done. */
class TrackingCallback(private val trackingData: LiveTrackingBubbleData, private val service: LiveTrackingBubbleService) :
    Consumer<VehicleLiveTracking> {
    override fun accept(tracking: VehicleLiveTracking) {
        val distance = FloatArray(1)
        Location.distanceBetween(
            tracking.vehicle.current_latitude, tracking.vehicle.current_longitude,
            trackingData.stoppageLocationLat, trackingData.stoppageLocationLng, distance
        )
        if (distance[0] < 100f) service.onDestroy()
    }
}
