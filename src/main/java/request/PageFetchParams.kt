package request

/** One page of open return-trip offers, filtered by pick-up and drop-off division and trip date. */
data class PageFetchParams(
    val page: Int,
    val pickUpDivision: String,
    val dropOffDivision: String,
    val tripDate: String
)
