/*
 * Groups a directions response's geocoded waypoints, its routes and a status string.
 */
package com.cyteto.jatriuser.api.model

data class DirectionApiResponse (
    val geocoded_waypoints: List<DirectionGeocodedWaypoint>,
    val routes: List<DirectionRoute>,
    val status: String
)
