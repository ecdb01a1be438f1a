/*
 * Combines a partner with their total trip count and latest reviews.
 */
package com.cyteto.entity.rental

data class RentalPartnerProfileApiEntity(
        val partner: RentalPartnerApiEntity,
        val total_trip_count: Int,
        val latest_reviews: List<RentalPartnerProfileLatestReviewApiEntity>)
