/*
 * Immutable latitude and longitude pair, compared by value as a data class.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionStartLocation(
    val lat: Double,
    val lng: Double
)
