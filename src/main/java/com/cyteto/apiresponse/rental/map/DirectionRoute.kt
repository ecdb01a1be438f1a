package com.cyteto.apiresponse.rental.map

/**
 * Warnings and waypoint_order are List<Any>, so their elements need casting.
 */
data class DirectionRoute(
    val bounds: DirectionBounds,
    val copyrights: String,
    val legs: List<DirectionLeg>,
    val overview_polyline: DirectionOverviewPolyline,
    val summary: String,
    val warnings: List<Any>,
    val waypoint_order: List<Any>
)
