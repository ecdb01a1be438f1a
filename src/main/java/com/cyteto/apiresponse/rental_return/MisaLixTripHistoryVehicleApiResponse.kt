// The vehicle of a return-trip history booking (MisaLixTripHistoryBookingListApiResponse.vehicle).
package com.cyteto.apiresponse.rental_return

data class MisaLixTripHistoryVehicleApiResponse(
    val id: Int?,
    val registration_number: String?,
    val model: String?,
    val photos: String?
)
