// Request that creates a rental trip-request booking (trip request review's submit).
package rental

data class SearchRequest(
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
    val tripStartDate: String,
    val tripReturnDate: String,
    val promoCode: String,
    val additionalNote: String,
    val paymentType: String,
)
