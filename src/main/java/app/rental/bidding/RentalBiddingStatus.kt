/*
 * Bidding state that carries a single status string.
 */
package app.rental.bidding

data class RentalBiddingStatus(val status: String) : BiddingState
