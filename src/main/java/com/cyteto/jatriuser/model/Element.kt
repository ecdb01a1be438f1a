/*
 * Groups a nullable distance, duration and status string for one entry.
 */
package com.cyteto.jatriuser.model

data class Element(
    val distance: DistanceDistance?,
    val duration: DistanceDuration?,
    val status: String?
)
