/*
 * Feeds confirmBooking results into BiddingStateReducer mode 2, which reports success or failure
 * on bidEvents.
 */
package app.rental.bidding

import com.cyteto.biding.RentalBiddingViewModel

suspend fun BidRefreshLambda(viewModel: RentalBiddingViewModel, requestId: Int) {
    viewModel.logger.confirmBooking(requestId).a(BiddingStateReducer(viewModel, 2))
}
