/*
 * Immutable latitude and longitude pair marking where a direction starts.
 */
package com.cyteto.jatriuser.api.model

data class DirectionStartLocation(
    val lat: Double,
    val lng: Double
)
