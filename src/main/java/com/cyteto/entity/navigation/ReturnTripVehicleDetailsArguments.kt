/*
 * Holds a flat, Java-serializable snapshot of one return-trip request: fares, pickup and drop
 * points, service type, vehicle details and partner rating, with no nested objects.
 */
package com.cyteto.entity.navigation

import java.io.Serializable

/**
 * Only vehicle_photos may be null. As a data class, its equality, hashCode and copy cover every
 * field listed here.
 */
data class ReturnTripVehicleDetailsArguments(
    val partner_id: Int,
    val id: Int,
    val trip_date_time: String,
    val asking_fare: Int,
    val insurance_fee: Int,
    val sub_total_amount: Int,
    val partner_pick_address: String,
    val partner_pick_latitude: Double,
    val partner_pick_longitude: Double,
    val partner_drop_address: String,
    val partner_drop_latitude: Double,
    val partner_drop_longitude: Double,
    val service_type_description: String,
    val service_type_logo: String,
    val vehicle_brand_name: String,
    val vehicle_photos: List<String>?,
    val vehicle_model: String,
    val vehicle_registration_number: String,
    val vehicle_seat: String,
    val vehicle_color: String,
    val vehicle_type: String,
    val partner_rating: Double,
    val status: String,
) : Serializable
