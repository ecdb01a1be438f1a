/*
 * Nullable code, status and message, plus a booking that may also be null.
 */
package com.cyteto.apiresponse.rental

data class RentalUpdatePaymentTypeApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val booking: RentalUpdatePaymentTypeBookingApiResponse?

)
