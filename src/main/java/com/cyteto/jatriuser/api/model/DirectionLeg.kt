/*
 * Holds one route leg: endpoints, addresses, distance, durations and its ordered steps.
 */
package com.cyteto.jatriuser.api.model

/**
 * Elements of the List<Any> fields carry no checked type.
 */
data class DirectionLeg(
    val distance: DirectionDistance,
    val duration: DirectionDuration,
    val end_address: String,
    val end_location: DirectionEndLocation,
    val start_address: String,
    val start_location: DirectionStartLocation,
    val steps: List<DirectionStep>,
    val traffic_speed_entry: List<Any>,
    val via_waypoint: List<Any>,
    val duration_in_traffic: DurationInTraffic

)
