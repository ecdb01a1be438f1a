package app.client.core.model

import java.io.Serializable

/** The bus a live-tracking bubble follows, and where its tap takes the user back to. */
data class LiveTrackingBubbleData(
    val pickLocation: String,
    val dropLocation: String,
    val busId: String,
    val busRegNumber: String,
    val trackingId: String,
    val stoppageLat: Double,
    val stoppageLng: Double
) : Serializable {
    val stoppageLocationLat: Double get() = stoppageLat
    val stoppageLocationLng: Double get() = stoppageLng
}
