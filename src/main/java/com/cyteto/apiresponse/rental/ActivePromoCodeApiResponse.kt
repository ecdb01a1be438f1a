package com.cyteto.apiresponse.rental

/**
 * API response for getting user's currently active promo code
 */
data class ActivePromoCodeApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val active_promocode: AppliedPromoCode?
)
