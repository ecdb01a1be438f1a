package app.shared.core.repository.bazar

import androidx.lifecycle.LiveData
import com.cyteto.jatriuser.model.CheckOutProductResponse
import com.cyteto.jatriuser.model.CheckOutProducts
import com.cyteto.jatriuser.model.CheckOutProductsList
import com.cyteto.jatriuser.repository.BazarParams
import core.data.local.dao.cart.CartDao
import javax.inject.Inject

/** The bazar cart on the device, and its order to the server. */
class CheckoutRepository @Inject constructor(private val cartDao: CartDao, private val bazarParams: BazarParams) {
    val checkoutResult = CheckoutResult(cartDao)

    /** Puts the product in the cart with its quantity (0 takes it out once synced). */
    suspend fun addProductToCart(product: BazarCartProduct): Boolean {
        cartDao.insert(product)
        return true
    }

    /** Drops the products whose quantity went to 0. */
    suspend fun syncCartElements() = cartDao.deleteEmpty()

    suspend fun checkout(paymentMethod: String): CheckOutProductResponse {
        val products = cartDao.products().map { CheckOutProductsList(it.product_id, it.quantity) }
        return bazarParams.api.checkout(CheckOutProducts(products, null, payment_method = paymentMethod))
    }

    suspend fun clearCart() = cartDao.clear()
}

/** The cart's products as they change. */
class CheckoutResult(private val cartDao: CartDao) {
    fun getLiveData(): LiveData<List<BazarCartProduct>> = cartDao.getCartProducts()
}
