/*
 * Pairs a northeast corner with a southwest corner, which together form a bounding box.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionBounds(
    val northeast: DirectionNortheast,
    val southwest: DirectionSouthwest
)
