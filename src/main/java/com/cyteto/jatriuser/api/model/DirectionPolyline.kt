/*
 * Same single-string shape as DirectionOverviewPolyline, but a separate type.
 */
package com.cyteto.jatriuser.api.model

data class DirectionPolyline(
    val points: String
)
