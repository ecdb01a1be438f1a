/*
 * Holds a booking verification reply whose code, status and message are non-null.
 */
package com.cyteto.apiresponse.rental

data class RentalVerifyBookingApiResponse (
    val code: Int,
    val status: String,
    val message: String
)
