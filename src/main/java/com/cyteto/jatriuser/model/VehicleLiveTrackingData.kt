/*
 * Carries a vehicle's latest coordinates, bearing, speed, status and registration number, plus a
 * tracking_notification flag that Vehicle lacks.
 */
package com.cyteto.jatriuser.model

data class VehicleLiveTrackingData(
    val id: Int,
    val status: Int,
    val current_latitude: Double,
    val current_longitude: Double,
    val current_bearer: Double,
    val speed: Double,
    val registration_number: String?,
    val tracking_notification: Boolean
)
