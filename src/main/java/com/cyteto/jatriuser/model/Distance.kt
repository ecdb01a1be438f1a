/*
 * Pairs an optional text form with a required integer value.
 */
package com.cyteto.jatriuser.model

data class Distance(
    val text: String?,
    val value: Int
)
