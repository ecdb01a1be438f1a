/*
 * Latitude and longitude of a geocoded point, each held as a Double.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingLocation(
    val lat: Double,
    val lng: Double
)
