/*
 * Marks one matched span of text by its offset and length.
 */
package com.cyteto.apiresponse.rental.map

data class MainTextMatchedSubstring(
    val length: Int,
    val offset: Int
)
