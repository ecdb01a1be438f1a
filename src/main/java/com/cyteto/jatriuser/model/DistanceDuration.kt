/*
 * Repeats the nullable text and integer value pair as its own type.
 */
package com.cyteto.jatriuser.model

data class DistanceDuration(
    val text: String?,
    val value: Int
)
