/*
 * Has the same three non-null fields as the cancel result, kept as its own type.
 */
package com.cyteto.apiresponse.rental

data class RentalCompleteBookingApiResponse(
    val code: Int,
    val status: String,
    val message: String
)
