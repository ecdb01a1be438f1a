// Request of the rental approximate price (trip request review): vehicle type, pick/via/drop places, round trip as 1 / 0.
package rental

data class CacheRequest(
    val vehicleId: Int,
    val pickLocationAddress: String,
    val viaLocationAddress: String,
    val dropLocationAddress: String,
    val pickLocationLatitude: Double,
    val pickLocationLongitude: Double,
    val viaLocationLatitude: Double,
    val viaLocationLongitude: Double,
    val dropLocationLatitude: Double,
    val dropLocationLongitude: Double,
    val isRoundTrip: Int,
)
