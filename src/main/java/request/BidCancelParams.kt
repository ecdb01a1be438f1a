package request

/** Withdraws the user's bid on a return trip, with the reason chosen in the cancel sheet. */
data class BidCancelParams(val bidId: Int, val reason: String)
