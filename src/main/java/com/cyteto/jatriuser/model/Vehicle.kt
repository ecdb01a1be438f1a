/*
 * Holds one vehicle's identifiers, position, bearing, speed and ownership as an immutable value
 * whose property names are kept in snake_case.
 */
package com.cyteto.jatriuser.model

import java.io.Serializable

/**
 * Implementing Serializable lets a whole Vehicle pass through Java object serialization, and
 * contact_number, typed Any?, accepts any value or null.
 */
data class Vehicle(
    val booking_availability: Int,
    val contact_number: Any?,
    val created_at: String?,
    val current_bearer: Double,
    val current_latitude: Double,
    val current_longitude: Double,
    val id: Int,
    val iot_device_id: String?,
    val iot_device_status: String?,
    val last_stoppage_id: Int,
    val name: String?,
    val registration_number: String?,
    val ride_direction_sequential: Int,
    val service_type: String?,
    val speed: Double,
    val status: Int,
    val track_road_id: Int,
    val type: String?,
    val updated_at: String?,
    val vehicle_company_id: Int,
    val vehicle_owner_id: Int,
    val vehicle_type: String?
) : Serializable
