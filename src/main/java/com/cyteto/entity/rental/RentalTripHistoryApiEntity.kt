// The rental trip history, mapped from RentalTripHistoryApiResponse (app.mapper2.ResponseMapper kind 24).
package com.cyteto.entity.rental

data class RentalTripHistoryApiEntity(
    val bookings: List<RentalTripHistoryBookingApiEntity>
)
