/*
 * Describes a placed order with whole-number delivery charge and grand total; delivery_latlng is a
 * nullable String here, unlike the Double used by the checkout request classes.
 */
package com.cyteto.jatriuser.model

data class CheckOutProductOrder(
    val created_at: String?,
    val delivery_address: String?,
    val delivery_charge: Int,
    val delivery_latlng: String?,
    val grand_total: Int,
    val id: Int,
    val order_id: String?,
    val payment_method: String?,
    val status: String?,
    val updated_at: String?,
    val user_id: Int
)
