/*
 * Carries only a code, status and message, with no booking data.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalCancelBookingApiResponse(
    val code: Int,
    val status: String,
    val message: String
)
