/*
 * Immutable coordinate pair; data class equality compares both lat and lng values.
 */
package com.cyteto.jatriuser.model

data class Northeast(
    val lat: Double,
    val lng: Double
)
