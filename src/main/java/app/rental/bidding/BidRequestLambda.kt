/*
 * Feeds getBookingDetails results into BiddingStateReducer mode 1, which updates
 * bookingDetailsState.
 */
package app.rental.bidding

import com.cyteto.biding.RentalBiddingViewModel

suspend fun BidRequestLambda(viewModel: RentalBiddingViewModel, requestId: Int) {
    viewModel.cache.getBookingDetails(requestId).a(BiddingStateReducer(viewModel, 1))
}
