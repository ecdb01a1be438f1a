/*
 * Response carrying the nullable active promocode, plus code, message and status.
 */
package com.cyteto.apiresponse.common

data class ActivePromoCodeApiResponse(
    val active_promocode: ActivePromoCode?,
    val code: Int?,
    val message: String?,
    val status: String?
)
