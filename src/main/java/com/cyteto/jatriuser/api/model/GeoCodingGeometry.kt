/*
 * Geometry of one geocoding result: a point, its location type string and a viewport.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingGeometry(
    val location: GeoCodingLocation,
    val location_type: String,
    val viewport: GeoCodingViewport
)
