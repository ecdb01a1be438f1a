/*
 * Holds a registration reply's code, message, status and token, all nullable.
 */
package com.cyteto.apiresponse.credential

data class RegistrationApiResponse(
    val code: Int?,
    val message: String?,
    val status: String?,
    val token: String?
)
