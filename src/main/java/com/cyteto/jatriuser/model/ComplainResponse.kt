/*
 * Carries only a result code, message and status, with no payload.
 */
package com.cyteto.jatriuser.model

data class ComplainResponse(
    val code: Int,
    val message: String?,
    val status: String?
)
