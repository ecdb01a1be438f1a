package app.factory

import com.cyteto.bid_details.MisaLixBidDetailsViewModel

suspend fun loadBidDetails(model: MisaLixBidDetailsViewModel, bidId: Int) = model.userRepository.api.fetchBidDetails(bidId).collect(BidStateCollector(model, 0))
