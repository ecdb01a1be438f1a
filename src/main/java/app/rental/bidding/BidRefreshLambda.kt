package app.rental.bidding

import com.cyteto.biding.RentalBiddingViewModel

suspend fun BidRefreshLambda(viewModel: RentalBiddingViewModel, requestId: Int) {
    viewModel.logger.api.refreshBid(requestId).a(BiddingStateReducer(viewModel, 2))
}
