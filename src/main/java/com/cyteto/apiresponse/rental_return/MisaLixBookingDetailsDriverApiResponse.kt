/*
 * Holds a driver's id, name, mobile and avatar, and any of them may be null.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixBookingDetailsDriverApiResponse(
    val id: Int?,
    val name: String?,
    val mobile: String?,
    val avatar: String?
)
