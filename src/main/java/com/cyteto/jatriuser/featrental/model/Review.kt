/*
 * Review record where rating defaults to 0 and user may be null.
 */
package com.cyteto.jatriuser.featrental.model

data class Review(
    val rating: Int = 0,
    val review: String? ="",
    val user: UserApiResponse?,
    val id: Int,
    val user_id: Int,
    val owner_id: Int,
    val completed_at: String
)
