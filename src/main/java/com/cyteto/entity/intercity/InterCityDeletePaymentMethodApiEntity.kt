/*
 * Wraps a single non-null message string in an immutable data class.
 */
package com.cyteto.entity.intercity

data class InterCityDeletePaymentMethodApiEntity (
    val message: String,
)
