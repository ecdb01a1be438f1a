/*
 * Holds the route-level polyline, kept as a single points string.
 */
package com.cyteto.jatriuser.api.model

data class DirectionOverviewPolyline(
    val points: String
)
