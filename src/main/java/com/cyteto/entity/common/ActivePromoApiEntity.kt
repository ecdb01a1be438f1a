// The answer to activating a promo code (its message), mapped from ActivatePromoApiResponse (app.mapping.ApiResponseMapper kind 20).
package com.cyteto.entity.common

data class ActivePromoApiEntity(
    val message: String
)
