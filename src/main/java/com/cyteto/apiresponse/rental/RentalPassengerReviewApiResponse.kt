/*
 * Pairs a rating count with the latest reviews.
 */
package com.cyteto.apiresponse.rental

/**
 * Only latest_ratings is declared non-null.
 */
data class RentalPassengerReviewApiResponse(
    val id: Int?,
    val rating_count: Int?,
    val latest_ratings: List<RentalReviewApiResponse>
)
