/*
 * Wraps a PaymentDetailsEntity with response code, message and status.
 */
package com.cyteto.entity.intercity

data class InterCityQRPaymentInfoApiEntity(
    val code: Int,
    val data: PaymentDetailsEntity,
    val message: String,
    val status: String,
)
