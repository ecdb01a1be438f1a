/*
 * Stores one latitude and longitude pair as two non-null doubles.
 */
package com.cyteto.jatriuser.model

data class Southwest(
    val lat: Double,
    val lng: Double
)
