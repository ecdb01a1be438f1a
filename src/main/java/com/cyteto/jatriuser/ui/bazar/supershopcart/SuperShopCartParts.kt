package com.cyteto.jatriuser.ui.bazar.supershopcart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.ItemBazarCartBinding
import com.cyteto.jatriuser.db.cart.CartItem
import com.cyteto.jatriuser.enums.PaymentMethod
import com.cyteto.jatriuser.model.CheckOutProducts
import com.cyteto.jatriuser.model.CheckOutProductsList
import com.cyteto.jatriuser.repository.BazarParams
import com.cyteto.jatriuser.repository.CartRepository
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel
import core.data.local.dao.cart.CartItemDao
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The super-shop cart on the device and its order to the server. */
class BazarRemoteDataSource @Inject constructor(val cartDao: CartItemDao, private val bazarParams: BazarParams) {
    /** Keeps the item's new quantity; an item at 0 leaves the cart. */
    suspend fun updateCartItem(item: CartItem) {
        cartDao.update(item)
        cartDao.deleteEmpty()
    }

    suspend fun placeOrder(paymentMethod: String): String? {
        val items = cartDao.items().map { CheckOutProductsList(it.product_id, it.quantity) }
        val response = bazarParams.api.superShopOrder(CheckOutProducts(items, null, payment_method = paymentMethod))
        if (response.order != null) cartDao.clear()
        return response.message
    }
}

class SuperShopCartViewModel @Inject constructor(
    val cartRepository: CartRepository,
    val bazarRemoteDataSource: BazarRemoteDataSource
) : ViewModel() {
    val postOrderResponse = MutableLiveData<String>()

    /** Orders the cart's items once paid; the server's answer is shown. */
    fun placeOrder() {
        viewModelScope.launch {
            postOrderResponse.value = try {
                bazarRemoteDataSource.placeOrder("PortWallet") ?: "Order placed"
            } catch (e: Exception) {
                e.message ?: "Order failed"
            }
        }
    }
}

/** The cart's items; a quantity changed by its buttons goes to the listener. */
class CartItemAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<CartItemAdapter.Holder>() {
    interface CartItemListener {
        fun onItemSelected(cart: CartItem)
    }

    var cartItemListener: CartItemListener? = null
    var items: List<CartItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemBazarCartBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemBazarCartBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.productNameTv.text = item.name
        holder.binding.productPriceTv.text = (item.price * item.quantity).toString()
        holder.binding.quantityTv.text = item.quantity.toString()
        holder.binding.decreaseBtn.setOnClickListener { cartItemListener?.onItemSelected(item.copy(quantity = item.quantity - 1)) }
        holder.binding.increaseBtn.setOnClickListener { cartItemListener?.onItemSelected(item.copy(quantity = item.quantity + 1)) }
    }
}

/** The cart's items and subtotal; checking out opens the online payment, and the order is placed once paid. */
class CartItemsObserver(private val activity: SuperShopCartActivity) : Observer<List<CartItem>> {
    override fun onChanged(value: List<CartItem>) {
        val binding = activity.dataBinding
        (binding.cartListRv.adapter as CartItemAdapter).items = value
        val subtotal = value.sumOf { it.price * it.quantity }
        binding.subtotalTv.text = String.format(activity.getString(R.string.format_bd_currency_symbol), "$subtotal")
        binding.checkoutBtn.setOnClickListener {
            if (value.isEmpty()) {
                activity.showMessage(activity.getString(R.string.cart_empty))
            } else {
                ViewModelProvider(activity, activity.viewModelFactory).get(DigitalPaymentViewModel::class.java)
                    .initiatePayment("SUPERSHOP", 0, "", subtotal, PaymentMethod.PORTWALLET)
            }
        }
    }
}
