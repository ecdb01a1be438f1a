/*
 * Latitude and longitude pair that GeoCodingGeometry uses as its location point.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingLocation(
    val lat: Double,
    val lng: Double
)
