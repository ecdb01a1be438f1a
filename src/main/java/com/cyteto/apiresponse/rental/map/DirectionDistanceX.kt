/*
 * Has the same shape as DirectionDistance, with display text and an integer value, but is a
 * separate type.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionDistanceX(
    val text: String,
    val value: Int
)
