/*
 * Holds an end point as latitude and longitude doubles.
 */
package com.cyteto.jatriuser.api.model

data class DirectionEndLocation(
    val lat: Double,
    val lng: Double
)
