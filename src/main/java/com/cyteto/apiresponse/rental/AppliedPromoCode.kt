package com.cyteto.apiresponse.rental

/**
 * Applied promo code information for user
 */
data class AppliedPromoCode(
    val active: Int,
    val created_at: String,
    val id: Int,
    val promocode: PromoCodeInfo,
    val promocode_id: Int,
    val status: Int,
    val updated_at: String,
    val used_count: Int,
    val user_id: Int
)
