/*
 * Holds a partner's id and name, nested in each trip history booking.
 */
package com.cyteto.entity.rental_return

data class MisaLixTripHistoryPartnerApiEntity(
    val id: Int,
    val name: String
)
