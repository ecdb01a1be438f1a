/*
 * Pairs a response code, status and message with nullable payment offers.
 */
package com.cyteto.apiresponse.rental

data class RentalPaymentMethodApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val offers: RentalPaymentMethodOfferApiResponse?
)
