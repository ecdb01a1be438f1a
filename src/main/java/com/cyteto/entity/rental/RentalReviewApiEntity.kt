/*
 * An immutable rating and review, with the reviewing passenger's details nested inside.
 */
package com.cyteto.entity.rental

data class RentalReviewApiEntity(
    val id: Int,
    val user_id: Int,
    val owner_id: Int,
    val rating: Int,
    val review: String,
    val user: RentalPassengerApiEntity,
    val completed_at: String,
)
