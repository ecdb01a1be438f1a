/*
 * Describes the ride a booking used, its seat fill counts and the vehicle serving it.
 */
package com.cyteto.jatriuser.model

import java.io.Serializable

/**
 * Must stay Serializable because RideHistory holds it, and a non-null Vehicle must be Serializable
 * too.
 */
data class RideWithVehicle(
    val created_at: String?,
    val filled_seat: Int,
    val filled_seat_amount: Int,
    val id: Int,
    val ride_direction_sequential: Int,
    val ride_id: String?,
    val status: Int,
    val updated_at: String?,
    val vehicle: Vehicle?,
    val vehicle_id: Int
): Serializable
