/*
 * Holds one promo code record as a plain data holder with no logic. Every property is nullable and
 * has no default, so callers must supply all nineteen values and null-check each one when reading.
 */
package com.cyteto.apiresponse.rental

data class PromoCodeInfo(
    val activation_date: String?,
    val created_at: String?,
    val description: String?,
    val discount: Int?,
    val discount_type: String?,
    val division: String?,
    val expiration_date: String?,
    val id: Int?,
    val only_first_time: Int?,
    val organization_id: Int?,
    val product_type: String?,
    val promocode: String?,
    val service_type: String?,
    val service_type_id: Int?,
    val status: Int?,
    val updated_at: String?,
    val upto: Int?,
    val usage_limit: Int?,
    val usage_limit_per_users: Int?

)
