/*
 * Pairs one product id with the quantity requested for it.
 */
package com.cyteto.jatriuser.model

data class CheckOutExpressProductsList(
    val product_id:Int,
    val quantity:Int
)
