/*
 * Has the same shape as the cancel response: code, status and message only.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalCompleteBookingApiResponse(
    val code: Int,
    val status: String,
    val message: String
)
