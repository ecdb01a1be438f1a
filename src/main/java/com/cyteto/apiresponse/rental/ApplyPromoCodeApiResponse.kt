package com.cyteto.apiresponse.rental

/**
 * API response for applying promo code
 */
data class ApplyPromoCodeApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val promo: PromoCodeInfo
)
