package app.shared.core.screen.bazar.cart

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.shared.core.repository.bazar.BazarCartProduct
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.ui.bazar.cart.BazarCartActivity
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel

/** The cart's products and totals; checking out orders them and opens the payment of the order. */
class CartCheckoutObserver(private val activity: BazarCartActivity) : Observer<List<BazarCartProduct>> {
    override fun onChanged(value: List<BazarCartProduct>) {
        val binding = activity.binding
        (binding.cartListRv.adapter as CartAdapter).products = value
        val subtotal = value.sumOf { it.price * it.quantity }
        val format = activity.getString(R.string.format_bd_currency_symbol)
        binding.subtotalTv.text = String.format(format, "$subtotal")
        binding.totalTv.text = String.format(format, "${subtotal + activity.deliveryCharge}")
        binding.checkoutBtn.setOnClickListener {
            if (value.isEmpty()) {
                activity.showMessage(activity.getString(R.string.cart_empty))
                return@setOnClickListener
            }
            val provider = ViewModelProvider(activity, activity.viewModelFactory)
            val payment = provider.get(DigitalPaymentViewModel::class.java)
            provider.get(BazarCartViewModel::class.java).checkout(activity.paymentGateway ?: "PortWallet") { order ->
                payment.initiatePayment("BAZAR", order.id, order.order_id.orEmpty(), order.grand_total.toDouble(), activity.paymentMethod)
            }
        }
    }
}
