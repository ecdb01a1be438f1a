/*
 * Holds one rating entry: an integer rating, review text, a completion time kept as a string, and
 * a nested user object, all nullable.
 */
package com.cyteto.apiresponse.rental

data class RentalAllRatingsItemApiResponse(
    val rating: Int?,
    val review: String?,
    val completed_at: String?,
    val user: RentalAllRatingsUserApiResponse?
)
