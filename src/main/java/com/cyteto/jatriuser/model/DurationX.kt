/*
 * Stores a duration as nullable text alongside a required integer value.
 */
package com.cyteto.jatriuser.model

data class DurationX(
    val text: String?,
    val value: Int
)
