/*
 * Wraps a route's overview path as a single points string.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionOverviewPolyline(
    val points: String
)
