/*
 * A driver's id, name, mobile and avatar; every field is nullable.
 */
package com.cyteto.apiresponse.rental

data class RentalBookingDetailsDriverApiResponse(

        val id: Int?,
        val name: String?,
        val mobile: String?,
        val avatar: String?
)
