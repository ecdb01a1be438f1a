// The driver of a rental booking (RentalBookingDetailsApiEntity.driver).
package com.cyteto.entity.rental

data class RentalBookingDetailsDriverApiEntity(
    val id: Int,
    val name: String,
    val mobile: String,
    val avatar: String
)
