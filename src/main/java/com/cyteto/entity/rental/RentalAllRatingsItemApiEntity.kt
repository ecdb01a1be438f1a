/*
 * One rating entry: score, review text, the user's id, name, avatar, completion time.
 */
package com.cyteto.entity.rental

data class RentalAllRatingsItemApiEntity(
    val rating: Int,
    val review: String,
    val user_id: Int,
    val user_name: String,
    val user_avatar: String,
    val completed_at: String
)
