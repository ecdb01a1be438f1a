package core.data.local.dao.cart

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.shared.core.repository.bazar.BazarCartProduct
import com.cyteto.jatriuser.db.cart.CartItem

/** The bazar cart's products. */
@Dao
interface CartDao {
    @Query("SELECT * FROM bazar_cart")
    fun getCartProducts(): LiveData<List<BazarCartProduct>>

    @Query("SELECT * FROM bazar_cart")
    suspend fun products(): List<BazarCartProduct>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: BazarCartProduct)

    @Query("DELETE FROM bazar_cart WHERE quantity <= 0")
    suspend fun deleteEmpty()

    @Query("DELETE FROM bazar_cart")
    suspend fun clear()
}

/** The super-shop cart's items. */
@Dao
interface CartItemDao {
    @Query("SELECT * FROM cart_item")
    fun getCartItems(): LiveData<List<CartItem>>

    @Query("SELECT * FROM cart_item")
    suspend fun items(): List<CartItem>

    @Update
    suspend fun update(item: CartItem)

    @Query("DELETE FROM cart_item WHERE quantity <= 0")
    suspend fun deleteEmpty()

    @Query("DELETE FROM cart_item")
    suspend fun clear()
}
