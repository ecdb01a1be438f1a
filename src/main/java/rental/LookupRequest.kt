// Request of the active rental promo code: the chosen vehicle type and the pick-up point.
package rental

data class LookupRequest(
    val vehiclePrimaryKey: Int,
    val latitudeData: Double,
    val longitudeData: Double,
)
