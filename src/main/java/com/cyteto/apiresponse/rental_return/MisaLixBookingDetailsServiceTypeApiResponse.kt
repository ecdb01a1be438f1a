// The service type of a return-trip booking (MisaLixBookingApiResponse.service_type).
package com.cyteto.apiresponse.rental_return

data class MisaLixBookingDetailsServiceTypeApiResponse(
    val id: Int?,
    val description: String?,
    val logo: String?
)
