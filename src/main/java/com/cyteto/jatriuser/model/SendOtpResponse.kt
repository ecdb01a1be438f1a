/*
 * Carries a reply's code, message and status; only code is non-null.
 */
package com.cyteto.jatriuser.model

data class SendOtpResponse(
    val code: Int,
    val message: String?,
    val status: String?
)
