/*
 * Applied promocode record with the same fields as ActivePromoCode, except that its nested
 * promocode is a non-null PromoCodeApiResponse.
 */
package com.cyteto.apiresponse.common

data class AppliedPromoCodeApiResponse(
    val id: Int?,
    val user_id: Int?,
    val promocode_id: Int?,
    val status: Int?,
    val active: Int?,
    val used_count: Int?,
    val promocode: PromoCodeApiResponse,
    val created_at: String?,
    val updated_at: String?
)
