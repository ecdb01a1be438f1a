/*
 * Immutable holder of a response's numeric code, message text and status string.
 */
package com.cyteto.entity.paymentapientity

data class PaymentWithdrawCancelApiEntity(
    val code: Int,
    val message: String,
    val status: String,
)
