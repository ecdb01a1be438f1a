/*
 * Holds an offer title and description with generated value equality.
 */
package com.cyteto.entity.intercity

data class InterCityQRPaymentOffer(
    val description: String,
    val title: String
)
