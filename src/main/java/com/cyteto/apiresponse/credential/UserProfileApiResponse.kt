/*
 * Combines code, status, message and token with nested user data, g_m_a, popup_banner and
 * current_date.
 */
package com.cyteto.apiresponse.credential

import com.cyteto.jatriuser.featcommon.model.profileapi.UserProfileData

/**
 * Every field is nullable, so each nested object may be missing.
 */
data class UserProfileApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val token: String?,
    val user: UserProfileData?,
    val g_m_a: GoogleMapApi?,
    val popup_banner: PopUPBanner?,
    val current_date: String?
)
