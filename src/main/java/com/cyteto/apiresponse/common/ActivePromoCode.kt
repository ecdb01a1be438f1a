/*
 * Holds one user's link to a promocode, with its use count, flags, timestamps and nested details.
 */
package com.cyteto.apiresponse.common

data class ActivePromoCode(
    val active: Int?,
    val created_at: String?,
    val id: Int?,
    val promocode: PromoCode?,
    val promocode_id: Int?,
    val status: Int?,
    val updated_at: String?,
    val used_count: Int?,
    val user_id: Int?
)
