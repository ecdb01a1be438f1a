// The return-trip booking inside a bid's details (MisaLixBidDetailsBidApiResponse.booking).
package com.cyteto.apiresponse.rental_return

data class MisaLixBidDetailsBookingApiResponse(
    val id: Int?,
    val booking_id: String?,
    val trip_date_time: String?,
    val asking_fare: Int?,
    val insurance_fee: Int?,
    val vehicle: MisaLixBidDetailsVehicleApiResponse?
)
