/*
 * Holds a single nullable message string returned by a delete call.
 */
package com.cyteto.apiresponse.intercity

data class InterCityDeletePaymentMethodApiResponse(
    val message: String?
)
