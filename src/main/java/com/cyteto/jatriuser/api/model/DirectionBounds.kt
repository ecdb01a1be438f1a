/*
 * Holds the northeast and southwest corner values of a route's bounds.
 */
package com.cyteto.jatriuser.api.model

data class DirectionBounds(
    val northeast: DirectionNortheast,
    val southwest: DirectionSouthwest
)
