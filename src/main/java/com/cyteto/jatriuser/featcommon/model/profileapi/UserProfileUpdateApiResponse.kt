/*
 * Wraps a profile update result: numeric code, status, message and updated user.
 */
package com.cyteto.jatriuser.featcommon.model.profileapi

data class UserProfileUpdateApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val user: UserProfileUpdateData
)
