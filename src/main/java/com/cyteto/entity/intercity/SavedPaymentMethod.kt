/*
 * Holds one saved payment method, tied to a user id and a wallet number.
 */
package com.cyteto.entity.intercity

data class SavedPaymentMethod(
    val id: Int,
    val method: String,
    val user_id: Int,
    val wallet_no: String
)
