package app.shared.core.screen.bazar.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shared.core.repository.bazar.CheckoutRepository
import com.cyteto.jatriuser.model.CheckOutProductOrder
import com.cyteto.jatriuser.repository.CartRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The bazar cart: its delivery info, its products, its order and the cart emptied once paid. */
class BazarCartViewModel @Inject constructor(
    val cartRepository: CartRepository,
    val checkoutRepository: CheckoutRepository
) : ViewModel() {
    val messageLiveData = MutableLiveData<String>()

    /** Orders the cart's products; the order is paid next. */
    fun checkout(paymentGateway: String, onOrder: (CheckOutProductOrder) -> Unit) {
        viewModelScope.launch {
            try {
                val response = checkoutRepository.checkout(paymentGateway)
                val order = response.order
                if (order == null) messageLiveData.value = response.message ?: "Order failed" else onOrder(order)
            } catch (e: Exception) {
                messageLiveData.value = e.message ?: "Order failed"
            }
        }
    }

    fun clearCart() {
        viewModelScope.launch { checkoutRepository.clearCart() }
    }
}
