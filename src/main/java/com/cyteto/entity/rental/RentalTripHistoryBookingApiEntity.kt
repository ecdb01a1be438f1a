// One booking of the rental trip history (RentalTripHistoryApiEntity.bookings).
package com.cyteto.entity.rental

data class RentalTripHistoryBookingApiEntity(
    val id: Int,
    val booking_id: String,
    val drop_address: String,
    val vehicle: RentalTripHistoryVehicleApiEntity,
    val service_type: RentalTripHistoryServiceTypeApiEntity,
    val status: String,
    val pick_address: String,
    val drop_latitude: Double,
    val drop_longitude: Double,
    val via_address: String,
    val pick_latitude: Double,
    val pick_longitude: Double,
    val review: String,
    val date_time: String,
    val comment: String,
    val rating: Double,
    val via_latitude: Double,
    val via_longitude: Double,
    val sub_total_amount: Int
)
