package com.cyteto.jatriuser.model

/**
 * Same single nullable points field as OverviewPolyline, yet a separate type.
 */
data class Polyline(
    val points: String?
)
