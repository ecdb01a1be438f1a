/*
 * Bundles lists of geocoded waypoints and routes with an overall status string.
 */
package com.cyteto.jatriuser.model

data class GooglePathDirection(
    val geocoded_waypoints: List<GeocodedWaypoint>?,
    val routes: List<Route>?,
    val status: String?
)
