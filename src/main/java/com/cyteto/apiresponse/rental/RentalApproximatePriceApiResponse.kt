/*
 * Carries a minimum and maximum amount alongside the response code, status and message.
 */
package com.cyteto.apiresponse.rental

data class RentalApproximatePriceApiResponse (

    val code : Int?,
    val status : String?,
    val message : String?,
    val min_amount : Int?,
    val max_amount : Int?
)
