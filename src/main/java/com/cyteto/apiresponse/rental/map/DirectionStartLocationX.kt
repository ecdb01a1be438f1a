/*
 * Same latitude and longitude shape as DirectionStartLocation, yet a distinct type.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionStartLocationX(
    val lat: Double,
    val lng: Double
)
