/*
 * Reply envelope whose promo may be null, so callers must check it first.
 */
package com.cyteto.apiresponse.common

data class ApplyPromoCodeApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val promo : ApplyPromoCode?
)
