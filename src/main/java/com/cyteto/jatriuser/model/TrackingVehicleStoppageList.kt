/*
 * Immutable value of an id, a name and a latitude/longitude pair stored as Doubles.
 */
package com.cyteto.jatriuser.model

data class TrackingVehicleStoppageList(
    val id: Int,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
