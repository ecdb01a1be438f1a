/*
 * Describes a trip's service type by id, name, description and logo string.
 */
package com.cyteto.entity.rental_return

data class MisaLixTripHistoryServiceTypeApiEntity(
    val id: Int,
    val name: String,
    val description: String,
    val logo: String
)
