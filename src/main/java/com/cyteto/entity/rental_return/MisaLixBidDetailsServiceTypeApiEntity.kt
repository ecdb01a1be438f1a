/*
 * Innermost record of the bid chain: a service type's id and description.
 */
package com.cyteto.entity.rental_return

data class MisaLixBidDetailsServiceTypeApiEntity (
    val id: Int,
    val description: String
)
