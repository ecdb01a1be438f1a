/*
 * Has the same nullable text and integer value shape as Distance, as a separate type.
 */
package com.cyteto.jatriuser.model

data class DistanceDistance(
    val text: String?,
    val value: Int
)
