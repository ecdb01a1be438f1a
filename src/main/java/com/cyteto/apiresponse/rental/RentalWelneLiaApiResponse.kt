/*
 * Carries only a nullable code, status and message, with no payload.
 */
package com.cyteto.apiresponse.rental

data class RentalWelneLiaApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?
)
