package request

/** A bid on a return trip: the offer's id, the user's fare and the user's pick-up and drop-off points. */
data class BidSubmitParams(
    val id: Int,
    val bidRate: Int,
    val pickAddress: String,
    val pickLatitude: Double,
    val pickLongitude: Double,
    val dropAddress: String,
    val dropLatitude: Double,
    val dropLongitude: Double
)
