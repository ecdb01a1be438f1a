/*
 * Holds a ratings response: status code, status, message and a list of rating items, every one of
 * them nullable.
 */
package com.cyteto.apiresponse.rental

data class RentalAllRatingsApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val ratings: List<RentalAllRatingsItemApiResponse?>?
)
