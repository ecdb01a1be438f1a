/*
 * Wraps one nullable bid with a nullable code, status and message.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixBidDetailsApiResponse(
    val code:Int?,
    val status:String?,
    val message:String?,
    val bid: MisaLixBidDetailsBidApiResponse?
)
