/*
 * Immutable data class pairing a message string with a token string.
 */
package com.cyteto.entity.credential

data class RegisterApiEntity(
    val message: String,
    val token: String
)
