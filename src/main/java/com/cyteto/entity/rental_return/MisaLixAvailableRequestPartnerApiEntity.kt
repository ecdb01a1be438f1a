/*
 * Nested partner data: a whole-number id and a fractional rating.
 */
package com.cyteto.entity.rental_return

data class MisaLixAvailableRequestPartnerApiEntity(
    val id: Int,
    val rating: Double
)
