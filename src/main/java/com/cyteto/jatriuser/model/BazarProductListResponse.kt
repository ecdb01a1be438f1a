/*
 * Wraps BazarProductList entries with a code, message and status, and the type lets the list be
 * empty.
 */
package com.cyteto.jatriuser.model

data class BazarProductListResponse(
    val code: Int,
    val message: String,
    val products: List<BazarProductList>,
    val status: String
)
