/*
 * Holds a rating count and latest reviews; every field may be null, and id and rating_count
 * default to 0.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalUserReviewApiResponse(
    val id: Int?=0,
    val rating_count: Int?=0,
    val latest_ratings: List<Review>?
)
