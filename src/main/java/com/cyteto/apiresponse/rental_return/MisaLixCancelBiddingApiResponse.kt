/*
 * Carries the single nullable message returned after cancelling a bid.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixCancelBiddingApiResponse(
    val message: String?
)
