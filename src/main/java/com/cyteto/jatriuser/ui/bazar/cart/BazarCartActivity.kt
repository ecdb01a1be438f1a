/*
 * Shows the shopping cart, its delivery charge and its checkout flow. onCreate gets both view
 * models from the shared factory, subscribes to payment URLs and messages, attaches the cart
 * adapter with this activity as its listener, and then loads the delivery info. Checkout results
 * are observed only after that load succeeds, so nothing reacts to checkout before the delivery
 * charge is known. When a payment succeeds, the dialog calls back here, which clears the cart and
 * closes the screen.
 */
package com.cyteto.jatriuser.ui.bazar.cart

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.network.resource.Resource
import app.shared.core.databinding.BazarCartBinding
import com.cyteto.jatriuser.databinding.ProgressEvent
import com.cyteto.jatriuser.databinding.RetryListener
import com.cyteto.jatriuser.enums.PaymentMethod
import app.shared.core.repository.bazar.BazarCartProduct
import app.shared.core.screen.bazar.cart.BazarCartViewModel
import app.shared.core.screen.bazar.cart.CartAdapter
import app.shared.core.screen.bazar.cart.CartCheckoutObserver
import com.cyteto.jatriuser.repository.CartUseCase
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.dialog.DigitalPaymentDialogFragment
import com.cyteto.jatriuser.util.AppExitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m.a.k0
import p.c.a.b.d.m.s_2

class BazarCartActivity : BaseActivity<BazarCartBinding>(),
    DigitalPaymentDialogFragment.OnPaymentSuccessListener,
    CartAdapter.CartAdapterListener {

    private lateinit var viewModel: BazarCartViewModel
    private lateinit var digitalPaymentViewModel: DigitalPaymentViewModel

    private val cartAdapter = CartAdapter()

    /**
     * Stays 0 until a delivery-info load succeeds, then holds the charge from that result.
     */
    internal var deliveryCharge = 0

    var paymentMethod = PaymentMethod.PORTWALLET
    var checkoutType: CheckoutType? = null
    var paymentGateway: String? = "PortWallet"

    override fun getLayoutId(): Int = R.layout.activity_bazar_cart

    /**
     * finish() after super makes sure the activity ends, and onPaymentSuccess relies on this to
     * leave after clearing the cart.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models come from the same factory and are scoped to this activity.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(BazarCartViewModel::class.java)
        digitalPaymentViewModel =
            ViewModelProvider(this, viewModelFactory).get(DigitalPaymentViewModel::class.java)

        s_2.a(this, binding.toolBarL.toolBar, getString(R.string.cart))

        // Each payment URL that is posted opens a new payment dialog.
        digitalPaymentViewModel.paymentSuccessLiveData.observe(this, Observer {
            showDigitalPaymentDialog(it)
        })
        viewModel.messageLiveData.observe(this, Observer {
            showMessage(it)
        })

        s_2.a(this, binding.cartListRv, cartAdapter)
        // With the listener set, adapter actions reach addProduct.
        cartAdapter.listener = this

        loadDeliveryInfo()

        // Clears the error state and loads the delivery info again
        binding.retryListener = object : RetryListener {
            override fun onRetry() {
                binding.postEvent(ProgressEvent(false, ""))
                loadDeliveryInfo()
            }
        }
    }

    private fun loadDeliveryInfo() {
        // Each call creates a new CartUseCase and observes its LiveData with this activity as the
        // lifecycle owner.
        CartUseCase(viewModel.cartRepository).execute().observe(this, Observer { result ->
            when (result) {

                is Resource.Success -> {
                    // For example, a delivery_charge of 60 is passed as "60" into the currency
                    // format for the label.
                    deliveryCharge = result.data.delivery_charge

                    binding.deliveryPriceTv.text = String.format(
                        getString(R.string.format_bd_currency_symbol),
                        "$deliveryCharge"
                    )

                    // Observation starts only in the success branch, so checkout results are
                    // ignored until delivery info has loaded.
                    viewModel.checkoutRepository.checkoutResult.getLiveData()
                        .observe(this@BazarCartActivity, CartCheckoutObserver(this@BazarCartActivity))
                }

                is Resource.Loading -> {
                    // The progress bar follows result.isLoading while the request runs.
                    this.setLoadingVisible(result.isLoading, binding.progressBar)
                }

                is Resource.Failure -> {
                    // The error is shown with its message, and the retry listener clears it again
                    // before reloading.
                    binding.postEvent(ProgressEvent(true, result.error.message))
                }
            }
        })
    }

    override fun addProduct(product: BazarCartProduct) {
        val checkoutRepository = viewModel.checkoutRepository
        // Runs in a new scope built from k0.b_3 rather than the activity's lifecycle. The cart is
        // synced only when addProductToCart returns true.
        CoroutineScope(k0.b_3).launch {
            if (checkoutRepository.addProductToCart(product)) {
                checkoutRepository.syncCartElements()
            }
        }
    }

    private fun showDigitalPaymentDialog(paymentUrl: String) {
        val fragment = DigitalPaymentDialogFragment.getInstance()
        // Registering this activity lets the dialog call onPaymentSuccess.
        fragment.onPaymentSuccessListener = this

        val successUrl = digitalPaymentViewModel.successUrl

        fragment.paymentUrl = paymentUrl
        fragment.paymentSuccessUrl = successUrl

        fragment.show(supportFragmentManager, "BazarCartActivity")
    }

    /**
     * paymentId is not used here. The cart is cleared first, and then onBackPressed finishes the
     * activity.
     */
    override fun onPaymentSuccess(paymentId: String) {
        viewModel.clearCart()
        onBackPressed()
    }

    /**
     * checkoutType holds one of these two values, or null when no type is set.
     */
    enum class CheckoutType {
        DIGITAL_PAYMENT,
        COD
    }
}
