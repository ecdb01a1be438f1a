package com.cyteto.entity.rental_return

// Response structure - Partner
data class MisaLixBookingDetailsPartnerApiEntity(
    val id: Int,
    val name: String,
    val mobile: String,
    val address: String,
    val rating: Double,
    val avatar: String
)
