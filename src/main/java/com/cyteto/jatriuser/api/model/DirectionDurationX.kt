/*
 * Has the same shape as DirectionDuration: display text plus an integer value.
 */
package com.cyteto.jatriuser.api.model

data class DirectionDurationX(
    val text: String,
    val value: Int
)
