/*
 * Marks a matched span by offset and length, in a distinct type from MainTextMatchedSubstring.
 */
package com.cyteto.apiresponse.rental.map

data class PlaceAutoCompleteMatchedSubstring(
    val length: Int,
    val offset: Int
)
