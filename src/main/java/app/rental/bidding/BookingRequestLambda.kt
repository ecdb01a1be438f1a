package app.rental.bidding

import com.cyteto.biding.RentalBiddingViewModel

suspend fun BookingRequestLambda(viewModel: RentalBiddingViewModel, requestId: Int) {
    viewModel.repository.api.getBookingBidding(requestId).a(BiddingStateReducer(viewModel, 0))
}
