/*
 * Carries only a nullable text form of a duration, with no numeric value.
 */
package com.cyteto.jatriuser.model

data class DurationInTraffic(
    val text: String?
)
