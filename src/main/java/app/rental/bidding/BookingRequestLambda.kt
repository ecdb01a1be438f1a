/*
 * Feeds getBookingBidding results into BiddingStateReducer mode 0, which drives the countdown
 * timer, status and bid list.
 */
package app.rental.bidding

import com.cyteto.biding.RentalBiddingViewModel

suspend fun BookingRequestLambda(viewModel: RentalBiddingViewModel, requestId: Int) {
    viewModel.repository.getBookingBidding(requestId).a(BiddingStateReducer(viewModel, 0))
}
