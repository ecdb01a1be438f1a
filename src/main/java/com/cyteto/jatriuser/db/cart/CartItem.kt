package com.cyteto.jatriuser.db.cart

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A product in the super-shop cart (kept on the device). */
@Entity(tableName = "cart_item")
data class CartItem(
    @PrimaryKey val product_id: Int,
    val name: String,
    val price: Double,
    val image: String?,
    var quantity: Int
)
