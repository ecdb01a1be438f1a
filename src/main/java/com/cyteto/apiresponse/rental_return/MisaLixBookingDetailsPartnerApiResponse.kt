// The partner (vehicle owner) of a return-trip booking (MisaLixBookingApiResponse.partner).
package com.cyteto.apiresponse.rental_return

data class MisaLixBookingDetailsPartnerApiResponse(
    val id: Int?,
    val name: String?,
    val mobile: String?,
    val address: String?,
    val rating: Double?,
    val avatar: String?
)
