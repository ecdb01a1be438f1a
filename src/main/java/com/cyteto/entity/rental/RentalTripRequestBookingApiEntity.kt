// The created rental trip request (TripRequestBookingApiResponse mapped by app.apimapping.ResponseMapper kind 25).
package com.cyteto.entity.rental

data class RentalTripRequestBookingApiEntity(
    val id: Int,
)
