/*
 * Carries only a token, which, unlike the other responses here, cannot be null.
 */
package com.cyteto.apiresponse.credential

data class RefreshTokenApiResponse(
    val token: String
)
