/*
 * Groups one direction step's distance, duration, start and end points, polyline, maneuver, travel
 * mode and instruction text.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionStep(
    val distance: DirectionDistanceX,
    val duration: DirectionDurationX,
    val end_location: DirectionEndLocation,
    val html_instructions: String,
    val maneuver: String,
    val polyline: DirectionPolyline,
    val start_location: DirectionStartLocationX,
    val travel_mode: String
)
