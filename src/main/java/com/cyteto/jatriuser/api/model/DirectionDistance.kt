/*
 * Pairs a distance's display text with its integer value.
 */
package com.cyteto.jatriuser.api.model

data class DirectionDistance(
    val text: String,
    val value: Int
)
