/*
 * One rating entry with score, review and reviewer details; completed_at stays an unparsed string.
 */
package com.cyteto.apiresponse.rental

data class RentalRatingsItemApiResponse(
    val rating: Int?,
    val review: String?,
    val user_id: Int?,
    val user_name: String?,
    val user_avatar: String?,
    val completed_at: String?
)
