/*
 * Bounds a geocoding viewport by its northeast and southwest corner points.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingViewport(
    val northeast: GeoCodingNortheast,
    val southwest: GeoCodingSouthwest
)
