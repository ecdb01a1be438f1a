/*
 * Pairs a partner with a trip count and a list of recent reviews, both of which may be null.
 */
package com.cyteto.jatriuser.featrental.model

data class PartnerInfoApiResponse(
    val partner: Partner,
    val total_trip_count: Int?,
    val latest_reviews: List<Review>?,

    )
