// The return-trip bid screen's arguments under the name its fragment imports (app.rental.bid.ReturnBidSubmissionArgs).
package bidding

typealias RentalReturnBidSubmissionFragmentArgs = app.rental.bid.ReturnBidSubmissionArgs
