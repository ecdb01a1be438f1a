package request

/** The user's rating and review of a completed return trip. */
data class SubmitReviewRequest(val description: String, val bookingId: Int, val rating: Int)
