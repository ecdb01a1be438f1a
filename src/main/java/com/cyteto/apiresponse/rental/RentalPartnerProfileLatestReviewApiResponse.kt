/*
 * Carries one review, nesting its reviewer's user record; every field may be null.
 */
package com.cyteto.apiresponse.rental

data class RentalPartnerProfileLatestReviewApiResponse(
    val id: Int?,
    val user_id: Int?,
    val owner_id: Int?,
    val rating: Int?,
    val review: String?,
    val user: RentalPartnerProfileUserApiResponse?,
    val completed_at: String?
)
