/*
 * Holds code, status, message and applied promo codes, empty by default.
 */
package com.cyteto.apiresponse.common

data class PromoListApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val applied_promocodes: List<AppliedPromoCodeApiResponse>? = emptyList()
)
