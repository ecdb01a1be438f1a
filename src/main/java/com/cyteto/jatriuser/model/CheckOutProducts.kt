/*
 * Same shape as CheckOutExpressProducts minus type, listing CheckOutProductsList entries;
 * delivery_latlng defaults to 0.0.
 */
package com.cyteto.jatriuser.model

data class CheckOutProducts(
    val products:List<CheckOutProductsList>?,
    val delivery_address:String?,
    val delivery_latlng:Double=0.0,
    val payment_method:String?
)
