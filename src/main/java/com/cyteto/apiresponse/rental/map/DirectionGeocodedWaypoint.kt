/*
 * Holds one waypoint's geocoder status, place id and list of type labels.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionGeocodedWaypoint(
    val geocoder_status: String,
    val place_id: String,
    val types: List<String>
)
