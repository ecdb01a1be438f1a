package com.cyteto.jatriuser.model

/**
 * Wraps one nullable points string; data class equality compares only that field.
 */
data class OverviewPolyline(
    val points: String?
)
