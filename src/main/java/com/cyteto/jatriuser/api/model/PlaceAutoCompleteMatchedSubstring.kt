/*
 * Marks one matched span of a prediction by offset and length.
 */
package com.cyteto.jatriuser.api.model

data class PlaceAutoCompleteMatchedSubstring(
    val length: Int,
    val offset: Int
)
