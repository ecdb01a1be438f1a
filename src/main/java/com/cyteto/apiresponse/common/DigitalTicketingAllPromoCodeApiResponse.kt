/*
 * Holds one promo code record as plain values, and is nested inside
 * DigitalTicketingAppliedPromocodeApiResponse.
 */
package com.cyteto.apiresponse.common

/**
 * Every property is nullable with no default, so callers must null-check each one, and dates stay
 * as raw, unparsed strings.
 */
data class DigitalTicketingAllPromoCodeApiResponse (
    val id: Int?,
    val promocode: String?,
    val product_type: String?,
    val service_type: String?,
    val service_type_id: Int?,
    val discount: Int?,
    val discount_type: String?,
    val upto: Int?,
    val usage_limit: Int?,
    val usage_limit_per_users: Int?,
    val only_first_time: Int?,
    val activation_date: String?,
    val expiration_date: String?,
    val division: String?,
    val organization_id: String?,
    val status: Int?,
    val description: String?,
    val created_at: String?,
    val updated_at: String?

)
