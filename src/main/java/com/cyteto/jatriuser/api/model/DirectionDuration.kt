/*
 * Pairs a duration's display text with its integer value.
 */
package com.cyteto.jatriuser.api.model

data class DirectionDuration(
    val text: String,
    val value: Int
)
