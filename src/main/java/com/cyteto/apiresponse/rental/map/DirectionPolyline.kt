/*
 * Wraps one path's points as a single string, shaped like the overview polyline.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionPolyline(
    val points: String
)
