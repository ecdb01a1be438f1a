/*
 * Error result of the bid-to-booking call, holding the message shown to the user.
 */
package app.rental.bid

data class BidToBookingError(
    val message: String,
) : BidToBookingApiResult {
    override fun toString(): String = "BidToBookingApiError(message=$message)"
}
