/*
 * Holds only a text form of the duration in traffic, with no numeric value.
 */
package com.cyteto.jatriuser.api.model

data class DurationInTraffic(
    val text: String
)
