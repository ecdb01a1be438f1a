/*
 * Data class of a partner's fields, nested inside the partner profile entity.
 */
package com.cyteto.entity.rental

data class RentalPartnerApiEntity(
        val name: String,
        val address: String,
        val rating: Double,
        val approved_at: String,
        val avatar: String,
        val vaccinated: Int
)
