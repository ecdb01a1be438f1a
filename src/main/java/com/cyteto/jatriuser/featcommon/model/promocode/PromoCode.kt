/*
 * Holds one promo code's terms: the code text, discount and discount type, upto, activation and
 * expiration dates as strings, and overall and per-user usage limits.
 */
package com.cyteto.jatriuser.featcommon.model.promocode

/**
 * organization_id is typed Any, so callers must check its runtime type before reading it.
 */
data class PromoCode(
    val activation_date: String,
    val created_at: String,
    val description: String,
    val discount: Int,
    val discount_type: String,
    val expiration_date: String,
    val id: Int,
    val only_first_time: Int,
    val organization_id: Any,
    val product_type: String,
    val promocode: String,
    val service_type: String,
    val status: Int,
    val updated_at: String,
    val upto: Int,
    val usage_limit: Int,
    val usage_limit_per_users: Int
)
