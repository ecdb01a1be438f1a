/*
 * Holds the compound and global plus code strings of one geocoding result.
 */
package com.cyteto.jatriuser.api.model

data class GeoCodingPlusCodeX(
    val compound_code: String,
    val global_code: String
)
