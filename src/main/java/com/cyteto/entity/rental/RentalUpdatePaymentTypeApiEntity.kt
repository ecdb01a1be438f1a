/*
 * Holds the single message string returned by a payment-type update.
 */
package com.cyteto.entity.rental

data class RentalUpdatePaymentTypeApiEntity(
    val message: String
)
