/*
 * Action asking the cancel-bidding flow to post the given cancel parameters.
 */
package app.factory

import request.BidCancelParams

data class PostCancelBiddingApi(val params: BidCancelParams): CancelBiddingApi
