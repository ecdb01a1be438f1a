// The booking created by a rental trip request (its id), mapped from TripRequestBookingApiResponse (app.apimapping.ResponseMapper kind 25).
package com.cyteto.entity.rental

data class RentalTripRequestBookingApiEntity(
    val id: Int
)
