/*
 * Holds a location's two plus-code strings as one immutable value.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingPlusCodeX(
    val compound_code: String,
    val global_code: String
)
