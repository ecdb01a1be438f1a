/*
 * Pairs a message with a payment URL string, both immutable and non-null.
 */
package com.cyteto.entity.intercity

data class InterCityPaymentRequestApiEntity (
    val message: String,
    val paymentUrl: String
)
