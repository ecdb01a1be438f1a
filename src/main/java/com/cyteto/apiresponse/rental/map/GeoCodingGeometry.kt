/*
 * Combines a location point and viewport with a location type string.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingGeometry(
    val location: GeoCodingLocation,
    val location_type: String,
    val viewport: GeoCodingViewport
)
