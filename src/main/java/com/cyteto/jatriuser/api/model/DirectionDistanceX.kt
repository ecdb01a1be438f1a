/*
 * Has the same shape as DirectionDistance: display text plus an integer value.
 */
package com.cyteto.jatriuser.api.model

data class DirectionDistanceX(
    val text: String,
    val value: Int
)
