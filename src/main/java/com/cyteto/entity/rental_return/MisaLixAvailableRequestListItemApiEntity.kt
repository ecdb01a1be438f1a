/*
 * Holds one available-request list entry as immutable values: whole-Int amounts, Double
 * coordinates and an unparsed trip-time String.
 */
package com.cyteto.entity.rental_return

/**
 * Generated equality also compares the nested service type, vehicle and partner, so all of them
 * must match too.
 */
data class MisaLixAvailableRequestListItemApiEntity(
    val id: Int,
    val partner_id: Int,
    val trip_date_time: String,
    val asking_fare: Int,
    val insurance_fee: Int,
    val status: String,
    val partner_pick_address: String,
    val partner_pick_latitude: Double,
    val partner_pick_longitude: Double,
    val partner_pick_division: String,
    val partner_drop_address: String,
    val partner_drop_latitude: Double,
    val partner_drop_longitude: Double,
    val partner_drop_division: String,
    val sub_total_amount: Int,
    val service_type: MisaLixAvailableRequestServiceTypeApiEntity,
    val vehicle: MisaLixAvailableRequestVehicleApiEntity,
    val partner: MisaLixAvailableRequestPartnerApiEntity
)
