/*
 * Routes taps on the tracking bubble to a service action chosen by index. In both cases the target
 * is cast to LiveTrackingBubbleService. Index 0 opens the live-tracking screen and copies the
 * service's current trackingData into intent extras. Index 1 shuts the service down through its
 * own onDestroy.
 */
package com.cyteto.jatriuser.service.bubble

import android.content.Intent
import android.view.View

import com.cyteto.jatriuser.ui.tracking.livetracking.VehicleLiveTrackingActivity

class BubbleClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) = when (index) {
        // Nothing opens while trackingData is still null. The flag is needed because the activity
        // is started from a service context rather than from an activity.
        0 -> (target as LiveTrackingBubbleService).trackingData.let {
            if (it != null) {
                target.startActivity(
                    Intent(
                        target,
                        VehicleLiveTrackingActivity::class.java
                    )
                        .putExtra(
                            "PICK_LOCATION",
                            it.pickLocation
                        )
                        .putExtra("DROP_LOCATION", it.dropLocation)
                        .putExtra("BUS_ID", it.busId)
                        .putExtra(
                            "BUS_REG_NUMBER",
                            it.busRegNumber
                        )
                        .putExtra("STOPPAGE_LOCATION_LAT", it.stoppageLocationLat)
                        .putExtra("STOPPAGE_LOCATION_LNG", it.stoppageLocationLng)
                        .putExtra("TRACKING_ID", it.trackingId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
        // Calls onDestroy directly. That stops the service, clears the view model and removes the
        // overlay view.
        1 -> (target as LiveTrackingBubbleService).onDestroy()
        else -> throw NullPointerException()
    }
}
