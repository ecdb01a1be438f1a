/*
 * Same lat/lng shape as DirectionStartLocation, but a separate type that DirectionStep uses.
 */
package com.cyteto.jatriuser.api.model

data class DirectionStartLocationX(
    val lat: Double,
    val lng: Double
)
