/*
 * Northeast corner coordinates, kept as a type separate from the other lat/lng pairs.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingNortheast(
    val lat: Double,
    val lng: Double
)
