/*
 * Holds one point's latitude and longitude, shaped like DirectionNortheast.
 */
package com.cyteto.jatriuser.api.model

data class DirectionSouthwest(
    val lat: Double,
    val lng: Double
)
