/*
 * Describes one step: distance, duration, end points, polyline, instruction text and travel mode,
 * each nullable.
 */
package com.cyteto.jatriuser.model

data class Step(
    val distance: DistanceX?,
    val duration: DurationX?,
    val end_location: EndLocation?,
    val html_instructions: String?,
    val maneuver: String?,
    val polyline: Polyline?,
    val start_location: StartLocationX?,
    val travel_mode: String?
)
