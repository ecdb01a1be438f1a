/*
 * Records one user's subscription, combining package pricing fields with payment, date range and
 * status fields.
 */
package com.cyteto.jatriuser.model

data class Subscription(
    val amount: Double,
    val created_at: String?,
    val description: String?,
    val final_amount: Double,
    var from_date: String?,
    val id: Int,
    val order_sequence: Int,
    val package_type: String?,
    val paid_amount: Int,
    val payment_method: String?,
    val status: Int,
    val title: String?,
    var to_date: String?,
    val trx_id: Any?,
    val unit: String?,
    val unit_title: String?,
    val updated_at: String?,
    val user_id: Int
)
