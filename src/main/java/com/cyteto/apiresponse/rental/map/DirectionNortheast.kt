/*
 * Holds the latitude and longitude, as doubles, of a northeast corner point.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionNortheast(
    val lat: Double,
    val lng: Double
)
