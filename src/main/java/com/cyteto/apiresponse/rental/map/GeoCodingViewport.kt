/*
 * Bounds a map area by pairing a northeast and a southwest corner.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingViewport(
    val northeast: GeoCodingNortheast,
    val southwest: GeoCodingSouthwest
)
