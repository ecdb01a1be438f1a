/*
 * Details one promo code: discount amount and type, service type, and two validity fields.
 */
package com.cyteto.entity.common

data class PromoCodeDetails(
    val id: Int,
    val description: String,
    val discount: Int,
    val validUntil: Int,
    val discount_type: String,
    val expiration_date: String,
    val promoCode: String,
    val service_type: String
)
