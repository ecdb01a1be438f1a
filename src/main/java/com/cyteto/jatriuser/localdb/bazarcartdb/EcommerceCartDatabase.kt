/*
 * Abstract Room database that hands out separate data access objects for carts and for cart items.
 */
package com.cyteto.jatriuser.localdb.bazarcartdb

import androidx.room.RoomDatabase
import core.data.local.dao.cart.CartDao
import core.data.local.dao.cart.CartItemDao

abstract class EcommerceCartDatabase :RoomDatabase() {

    abstract fun cartDao(): CartDao

    abstract fun cartItemDao(): CartItemDao

}
