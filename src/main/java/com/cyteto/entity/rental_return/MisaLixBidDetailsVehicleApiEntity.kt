/*
 * Vehicle record nested in a booking, holding model, type, photo strings and service type.
 */
package com.cyteto.entity.rental_return

data class MisaLixBidDetailsVehicleApiEntity (
    val id: Int,
    val model: String,
    val type: String,
    val photos: List<String>,
    val service_type: MisaLixBidDetailsServiceTypeApiEntity
)
