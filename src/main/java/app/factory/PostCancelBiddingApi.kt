package app.factory

import bidding.BidCancelParams

data class PostCancelBiddingApi(val params: BidCancelParams): CancelBiddingApi
