/*
 * Top-level directions reply holding geocoded waypoints, a route list and a status string, all
 * non-null.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionApiResponse(
    val geocoded_waypoints: List<DirectionGeocodedWaypoint>,
    val routes: List<DirectionRoute>,
    val status: String
)
