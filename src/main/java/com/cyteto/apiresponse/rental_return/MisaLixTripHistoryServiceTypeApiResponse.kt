// The service type of a return-trip history booking (MisaLixTripHistoryBookingListApiResponse.service_type).
package com.cyteto.apiresponse.rental_return

data class MisaLixTripHistoryServiceTypeApiResponse(
    val id: Int?,
    val name: String?,
    val description: String?,
    val logo: String?
)
