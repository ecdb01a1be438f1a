/*
 * Bundles product id and quantity pairs with a delivery address, payment method and type;
 * delivery_latlng falls back to 0.0 when not supplied.
 */
package com.cyteto.jatriuser.model

data class CheckOutExpressProducts(
    val products:List<CheckOutExpressProductsList>?,
    val delivery_address:String?,
    val delivery_latlng:Double=0.0,
    val payment_method:String?,
    val type:String?
)
