/*
 * Result of a promocode activation: the applied promocodes, plus code, message and status.
 */
package com.cyteto.apiresponse.common

data class ActivatePromoApiResponse(
    val applied_promocodes: List<AppliedPromocode>? = emptyList(),
    val code: Int?,
    val message: String?,
    val status: String?
)
