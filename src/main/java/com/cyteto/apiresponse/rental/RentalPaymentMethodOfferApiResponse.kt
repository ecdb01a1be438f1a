/*
 * Holds an optional offer string for each of three payment methods.
 */
package com.cyteto.apiresponse.rental

data class RentalPaymentMethodOfferApiResponse(
    val BKASH: String?,
    val NAGAD: String?,
    val SSL_COMMERZ: String?
)
