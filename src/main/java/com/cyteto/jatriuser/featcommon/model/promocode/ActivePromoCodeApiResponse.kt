/*
 * Bundles a reply's code, status and message with an optional AppliedPromocode that may be null.
 */
package com.cyteto.jatriuser.featcommon.model.promocode

data class ActivePromoCodeApiResponse(
    val code: Int,
    val status: String,
    val message: String,
    val active_promocode: AppliedPromocode?
)
