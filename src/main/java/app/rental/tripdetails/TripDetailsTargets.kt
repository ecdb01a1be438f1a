// The booking a trip details destination was opened for, as the trip details action lambdas read it.
package app.rental.tripdetails

data class LoadAction(val id: Int)

typealias BidRefreshRequest = LoadAction
