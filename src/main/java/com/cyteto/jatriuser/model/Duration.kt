/*
 * Pairs a duration's nullable text form with a required integer value.
 */
package com.cyteto.jatriuser.model

data class Duration(
    val text: String?,
    val value: Int
)
