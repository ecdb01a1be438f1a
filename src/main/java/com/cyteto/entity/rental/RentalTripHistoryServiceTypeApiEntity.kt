// The service type of a rental trip history booking.
package com.cyteto.entity.rental

data class RentalTripHistoryServiceTypeApiEntity(
    val id: Int,
    val description: String,
    val logo: String,
    val name: String
)
