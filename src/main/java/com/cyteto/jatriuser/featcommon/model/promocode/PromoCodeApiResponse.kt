/*
 * Lists the applied promo code records returned with a reply's code, message and status.
 */
package com.cyteto.jatriuser.featcommon.model.promocode

data class PromoCodeApiResponse(
    val applied_promocodes: List<AppliedPromocode>,
    val code: Int,
    val message: String,
    val status: String
)
