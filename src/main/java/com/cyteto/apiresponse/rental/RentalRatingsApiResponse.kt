/*
 * Bundles the reply status, the rating entries and their merchant; every field may be null.
 */
package com.cyteto.apiresponse.rental

data class RentalRatingsApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val ratings: List<RentalRatingsItemApiResponse>?,
    val merchant: RentalRatingsMerchantApiResponse?
)
