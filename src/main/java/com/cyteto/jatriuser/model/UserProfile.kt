/*
 * Holds one profile response; only code is non-null, while status, message, token and user may be
 * null.
 */
package com.cyteto.jatriuser.model

data class UserProfile(
    val code: Int,
    val status: String?,
    val message: String?,
    val token: String?,
    val user: UserProfileData?
)
