/*
 * Holds one payment record; the amounts, fee and timestamps are kept as Strings, while id and
 * user_id are Int.
 */
package com.cyteto.entity.intercity

data class Transaction(
    val booking_id: String,
    val convenience_fee: String,
    val created_at: String,
    val fare: String,
    val id: Int,
    val identifier: String,
    val gateway_transaction_id: String,
    val paid_at: String,
    val payable: String,
    val payment_method: String,
    val product_code: String,
    val status: String,
    val user_id: Int
)
