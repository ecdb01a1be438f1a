package request

/** Verifies a confirmed return trip: the booking and the value the verify dialog gives. */
data class PageRequest(val bookingId: Int, val status: Int)
