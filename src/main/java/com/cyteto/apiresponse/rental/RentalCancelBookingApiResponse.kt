/*
 * Holds a non-null code, status and message as a plain result value.
 */
package com.cyteto.apiresponse.rental

data class RentalCancelBookingApiResponse(
    val code: Int,
    val status: String,
    val message: String
)
