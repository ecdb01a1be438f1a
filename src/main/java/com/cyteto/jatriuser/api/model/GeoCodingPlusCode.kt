/*
 * Pair of plus code strings, one compound and one global, both declared non-null.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingPlusCode(
    val compound_code: String,
    val global_code: String
)
