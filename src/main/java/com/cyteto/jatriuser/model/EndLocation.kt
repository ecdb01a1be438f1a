/*
 * Holds one point as a required latitude and longitude pair of doubles.
 */
package com.cyteto.jatriuser.model

data class EndLocation(
    val lat: Double,
    val lng: Double
)
