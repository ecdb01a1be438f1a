// The cancelled rental booking, mapped from RentalTripBookingCancelApiResponse (mapping.BidListChanged kind 24).
package com.cyteto.entity.rental

data class RentalTripBookingCancelApiEntity(
    val id: Int,
    val booking_id: String
)
