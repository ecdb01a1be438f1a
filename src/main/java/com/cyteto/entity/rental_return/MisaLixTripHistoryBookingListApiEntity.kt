/*
 * Holds one trip history booking, nesting service type, vehicle and partner objects.
 */
package com.cyteto.entity.rental_return

/**
 * Only user_rating is var, so only it can change after construction.
 */
data class MisaLixTripHistoryBookingListApiEntity(
    val id: Int,
    val trip_date_time: String,
    val status: String,
    val user_pick_address: String,
    val user_drop_address: String,
    val sub_total_amount: Int,
    var user_rating: Int,
    val service_type: MisaLixTripHistoryServiceTypeApiEntity,
    val vehicle: MisaLixTripHistoryVehicleApiEntity,
    val partner: MisaLixTripHistoryPartnerApiEntity
)
