/*
 * Carries a rental partner profile reply: status fields, partner, trip count and latest reviews.
 */
package com.cyteto.apiresponse.rental

/**
 * Every field except latest_reviews is nullable, so the constructor requires a non-null list
 * there.
 */
data class RentalPartnerProfileApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val partner: RentalPartnerApiResponse?,
    val total_trip_count: Int?,
    val latest_reviews: List<RentalPartnerProfileLatestReviewApiResponse>,
)
