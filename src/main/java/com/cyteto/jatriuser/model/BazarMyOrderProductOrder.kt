/*
 * Holds one order's summary as an immutable value, with money amounts and flags as non-null Ints
 * and text fields and transaction_id nullable.
 */
package com.cyteto.jatriuser.model

data class BazarMyOrderProductOrder(
    val created_at: String?,
    val delivery_address: String?,
    val delivery_charge: Int,
    val delivery_latlng: String?,
    val grand_total: Int,
    val id: Int,
    val order_id: String?,
    val payment_method: String?,
    val payment_status: Int,
    val refunded: Int,
    val status: String?,
    val transaction_id: Any?,
    val updated_at: String?,
    val user_id: Int,
    val vat: Int
)
