/*
 * Holds a latitude and longitude as two immutable double values.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionSouthwest(
    val lat: Double,
    val lng: Double
)
