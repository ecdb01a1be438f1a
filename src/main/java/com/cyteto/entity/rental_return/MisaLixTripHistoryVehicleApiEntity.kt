/*
 * Holds a trip's vehicle details, with photos as a list of strings.
 */
package com.cyteto.entity.rental_return

data class MisaLixTripHistoryVehicleApiEntity(
    val id: Int,
    val registration_number: String,
    val model: String,
    val photos: List<String>
)
