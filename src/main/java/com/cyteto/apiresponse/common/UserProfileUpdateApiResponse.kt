/*
 * Profile update response: code, status, message and the nullable updated user.
 */
package com.cyteto.apiresponse.common

data class UserProfileUpdateApiResponse (
    val code: Int?,
    val status: String?,
    val message: String?,
    val user: UserProfileUpdateData?
)
