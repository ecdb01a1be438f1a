/*
 * Carries the code, status, message and nested bid of a bid-to-booking reply, each of which may be
 * null.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixBidToBookingApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val bid: MisaLixBidToBookingBidApiResponse?
)
