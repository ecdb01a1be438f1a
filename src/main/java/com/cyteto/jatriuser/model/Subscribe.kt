/*
 * Holds a response's numeric code plus optional message and status text.
 */
package com.cyteto.jatriuser.model

data class Subscribe(
    val code: Int,
    val message: String?,
    val status: String?
)
