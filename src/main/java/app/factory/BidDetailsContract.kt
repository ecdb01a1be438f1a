// The bid-details screen's contract: its state (loading, the bid, an error), the cancel sheet's events
// (loading, cancelled, failed) and the view model's actions (fetch the bid, cancel it).
package app.factory

interface BidDetailsState

interface CancelBidEvent

data class CancelBidSuccess(val message: String) : CancelBidEvent

data class ReloadCoroutine(val message: String) : CancelBidEvent

interface CancelBiddingApi
