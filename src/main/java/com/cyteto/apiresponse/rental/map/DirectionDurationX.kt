/*
 * Holds a duration as display text alongside an integer value.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionDurationX(
    val text: String,
    val value: Int
)
