/*
 * Gives a duration as display text alongside an integer value, and both fields are required.
 */
package com.cyteto.apiresponse.rental.map

data class DirectionDuration(
    val text: String,
    val value: Int
)
