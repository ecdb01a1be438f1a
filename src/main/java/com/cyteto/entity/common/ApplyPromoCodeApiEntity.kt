// The answer to applying a promo code (its message), mapped from ApplyPromoCodeApiResponse (mapping.BidListChanged kind 20).
package com.cyteto.entity.common

data class ApplyPromoCodeApiEntity(
    val message: String
)
