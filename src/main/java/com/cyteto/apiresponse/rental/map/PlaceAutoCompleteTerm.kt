/*
 * Pairs a text value with an integer offset for one term.
 */
package com.cyteto.apiresponse.rental.map

data class PlaceAutoCompleteTerm(
    val offset: Int,
    val value: String
)
