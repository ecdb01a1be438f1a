// Request that rates a completed rental trip (RentalWelneLia screen): comment, booking id and stars.
package booking

data class TripReviewRequest(
    val comment: String,
    val id: Int,
    val rating: Int,
)
