/*
 * Pairs a passenger id with a rating count and a list of latest reviews.
 */
package com.cyteto.entity.rental

data class RentalPassengerReviewApiEntity(
    val id: Int,
    val rating_count: Int,
    val latest_ratings: List<RentalReviewApiEntity>
)
