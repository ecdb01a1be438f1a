/*
 * Immutable promo-code record; as a data class it gets value-based equals, hashCode, copy and
 * component functions.
 */
package com.cyteto.entity.rental.apientity

/**
 * Every property is declared non-null and has no default value.
 */
data class PromoCodeApiEntity(

    val description: String,
    val discount: Int,
    val discountType: String,
    val expirationTime: String,
    val id: Int,
    val onlyFirstTime: Int,
    val productType: String,
    val promocode: String,
    val serviceType: String,
    val serviceTypeId: Int,
    val status: Int,
    val upto: Int,
    val usageLimit: Int,
    val usageLimitPerUser: Int
)
