/*
 * Holds the southwest corner point of a viewport as latitude and longitude doubles.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingSouthwest(
    val lat: Double,
    val lng: Double
)
