/*
 * Carries a help video response: a numeric code, a message, a status text and a video URL.
 */
package com.cyteto.jatriuser.featcommon.model

data class HelpVideoApiResponse(
    val code: Int,
    val message: String,
    val status: String,
    val url: String
)
