/*
 * Latitude and longitude doubles, compared by value through data class equality.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingNortheast(
    val lat: Double,
    val lng: Double
)
