/*
 * Holds a start point's latitude and longitude as non-null doubles.
 */
package com.cyteto.jatriuser.model

data class StartLocation(
    val lat: Double,
    val lng: Double
)
