// The vehicle of a rental trip history booking.
package com.cyteto.entity.rental

data class RentalTripHistoryVehicleApiEntity(
    val id: Int,
    val model: String,
    val photos: List<String>,
    val registration_number: String,
    val service_type_id: String
)
