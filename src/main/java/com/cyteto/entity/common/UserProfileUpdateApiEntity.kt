/*
 * Wraps one UserProfileUpdateData under the user field, nothing else.
 */
package com.cyteto.entity.common

data class UserProfileUpdateApiEntity(
    val user: UserProfileUpdateData
)
