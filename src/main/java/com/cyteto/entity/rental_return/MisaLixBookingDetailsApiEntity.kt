/*
 * Holds one booking's details as an immutable value: trip time, fares, status, partner and user
 * pick and drop points, ratings and reviews, plus nested service type, partner, vehicle and driver
 * records. Equality and copy cover every constructor property.
 */
package com.cyteto.entity.rental_return

/**
 * Every property is non-null, including both insurance_fee and insuranceFee, which are separate
 * fields.
 */
data class MisaLixBookingDetailsApiEntity(

    val id: Int,
    val booking_id: String,
    val partner_id: Int,
    val trip_date_time: String,
    val asking_fare: Int,
    val insurance_fee: Int,
    val status: String,
    val partner_pick_address: String,
    val partner_pick_latitude: Double,
    val partner_pick_longitude: Double,
    val partner_drop_address: String,
    val partner_drop_latitude: Double,
    val partner_drop_longitude: Double,
    val user_pick_address: String,
    val user_drop_address: String,
    val sub_total_amount: Int,
    val user_rating: Float,
    val user_review: String,
    val partner_rating: Double,
    val partner_review: String,
    val insuranceFee: Int,
    val service_type: MisaLixBookingDetailsServiceTypeApiEntity,
    val partner: MisaLixBookingDetailsPartnerApiEntity,
    val vehicle: MisaLixBookingDetailsVehicleApiEntity,
    val driver: MisaLixBookingDetailsDriverApiEntity

)
