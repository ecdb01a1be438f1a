/*
 * Wraps a booking confirmation; booking is non-null, unlike the status fields.
 */
package com.cyteto.apiresponse.rental

data class RentalBookingConfirmApiResponse(

        val code: Int?,
        val status: String?,
        val message: String?,
        val booking: RentalBookingConfirm
)
