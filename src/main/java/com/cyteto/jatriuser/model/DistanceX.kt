/*
 * Pairs a distance's nullable text form with a required integer value.
 */
package com.cyteto.jatriuser.model

data class DistanceX(
    val text: String?,
    val value: Int
)
