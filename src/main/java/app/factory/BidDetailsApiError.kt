/*
 * Carries the message of a failed bid-details request as a BidDetailsState.
 */
package app.factory

data class BidDetailsApiError(val message: String) : BidDetailsState
