/*
 * Carries a reply's code, status and message plus a nullable PromoCode.
 */
package com.cyteto.jatriuser.featcommon.model.promocode

data class ApplyPromoCodeApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val promo: PromoCode?
)
