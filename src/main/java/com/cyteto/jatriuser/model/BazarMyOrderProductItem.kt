/*
 * Holds one order line: its product, which may be null while product_id is always set, plus
 * quantity, total amount and timestamps.
 */
package com.cyteto.jatriuser.model

data class BazarMyOrderProductItem(
    val created_at: String?,
    val id: Int,
    val order_id: Int,
    val product: BazarMyOrderProductProduct?,
    val product_id: Int,
    val quantity: Int,
    val status: Int,
    val total_amount: Int,
    val updated_at: String?
)
