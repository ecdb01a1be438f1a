package app.factory

import bidding.BidCancelParams
import com.cyteto.bid_details.MisaLixBidDetailsViewModel

suspend fun cancelBid(model: MisaLixBidDetailsViewModel, params: BidCancelParams) = model.bidRepository.api.cancelBid(params).collect(BidStateCollector(model, 1))
