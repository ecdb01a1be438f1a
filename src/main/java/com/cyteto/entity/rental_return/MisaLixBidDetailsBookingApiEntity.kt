/*
 * Booking record nested inside a bid, carrying ids, trip time as a String, fares and its vehicle.
 */
package com.cyteto.entity.rental_return

data class MisaLixBidDetailsBookingApiEntity (
    val id: Int,
    val booking_id: String,
    val trip_date_time: String,
    val asking_fare: Int,
    val insurance_fee: Int,
    val vehicle : MisaLixBidDetailsVehicleApiEntity
)
