/*
 * Holds the latitude and longitude, as doubles, of a leg's end point.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionEndLocation(
    val lat: Double,
    val lng: Double
)
