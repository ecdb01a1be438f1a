/*
 * Pairs a promo id and both integer and boolean activity flags with its code details.
 */
package com.cyteto.entity.common

data class PromoApiEntity(
    val id: Int,
    val active: Int,
    val isActive: Boolean,
    val promoCodeDetails: PromoCodeDetails
)
