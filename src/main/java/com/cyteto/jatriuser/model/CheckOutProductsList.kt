/*
 * Pairs a product id with a quantity, both as plain integers.
 */
package com.cyteto.jatriuser.model

data class CheckOutProductsList(
    val product_id: Int,
    val quantity: Int
)
