/*
 * Holds one point's latitude and longitude as two Double values.
 */
package com.cyteto.jatriuser.api.model

data class DirectionNortheast(
    val lat: Double,
    val lng: Double
)
