/*
 * Response structure - service type of a booking, with its numeric id, description and logo
 * string.
 */
package com.cyteto.entity.rental_return

data class MisaLixBookingDetailsServiceTypeApiEntity(
    val id: Int,
    val description: String,
    val logo: String
)
