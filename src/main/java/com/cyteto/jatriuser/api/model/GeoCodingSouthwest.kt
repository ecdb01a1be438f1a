/*
 * Holds the southwest corner of a viewport as latitude and longitude doubles.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingSouthwest(
    val lat: Double,
    val lng: Double
)
