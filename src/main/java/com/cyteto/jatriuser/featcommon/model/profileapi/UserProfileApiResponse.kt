package com.cyteto.jatriuser.featcommon.model.profileapi

/**
 * Wraps a user profile with code, status and message; only token may be null.
 */
data class UserProfileApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val token: String?,
    val user: UserProfileData
)
