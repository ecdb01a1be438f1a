/*
 * Describes one entry in a product list; its regular and selling prices are Double, and it adds
 * vat_percentage in place of unit_value.
 */
package com.cyteto.jatriuser.model

data class BazarProductList(
    val avatar: List<BazarProductAvatar>,
    val buying_price: Double,
    val category_id: Int,
    val created_at: String,
    val description: String,
    val id: Int,
    val name: String,
    val regular_price: Double,
    val search_tags: String,
    val selling_price: Double,
    val status: String,
    val unit: String,
    val updated_at: String,
    val vat_percentage: Int
)
