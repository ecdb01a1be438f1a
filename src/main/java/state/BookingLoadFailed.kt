// The bid screen's fare refused (app.rental.bid.ReturnBidStateCollector kind 2 marks the fare field with it).
package state

object BookingLoadFailed
