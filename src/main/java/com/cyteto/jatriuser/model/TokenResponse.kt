/*
 * Wraps one nullable token string, so callers must check for null.
 */
package com.cyteto.jatriuser.model

data class TokenResponse(
        val token: String?
)
