/*
 * Gives a distance as display text alongside an integer value; neither field is nullable.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionDistance(
    val text: String,
    val value: Int
)
