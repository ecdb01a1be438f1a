/*
 * Wraps one booking together with the code, status and message of the reply, each of which may be
 * null.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixBookingDetailsApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val booking: MisaLixBookingApiResponse?
)
