/*
 * Holds one product as an immutable value; avatar is a nullable list of BazarProductAvatar, and
 * only buying_price is a Double among the prices.
 */
package com.cyteto.jatriuser.model

data class BazarMyOrderProductProduct(
    val avatar: List<BazarProductAvatar>?,
    val buying_price: Double,
    val category_id: Int,
    val created_at: String?,
    val description: String?,
    val id: Int,
    val name: String?,
    val regular_price: Int,
    val search_tags: String?,
    val selling_price: Int,
    val status: String?,
    val unit: String?,
    val unit_value: String?,
    val updated_at: String?,
    val vat_percentage: Int
)
