/*
 * Holds a compound code and a global code, both plain strings.
 */
package com.cyteto.apiresponse.rental.map

data class GeoCodingPlusCode(
    val compound_code: String,
    val global_code: String
)
