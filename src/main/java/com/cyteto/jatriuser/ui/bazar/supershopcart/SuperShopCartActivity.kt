/*
 * Shows the super shop cart and drives checkout. onCreate loads delivery info through CartUseCase.
 * On success it stores the delivery charge and the VAT and service charge percentages, shows the
 * charge, and only then starts observing cart items from the DAO with a CartItemsObserver.
 * Selecting an item writes it back through the data source on the IO dispatcher. A gateway URL
 * from the digital payment view model opens a payment dialog, whose success callback places the
 * order, and the order response is shown as a message.
 */
package com.cyteto.jatriuser.ui.bazar.supershopcart

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.ProgressEvent
import com.cyteto.jatriuser.databinding.RetryListener
import com.cyteto.jatriuser.databinding.SuperShopCartBinding
import com.cyteto.jatriuser.db.cart.CartItem
import com.cyteto.jatriuser.dialog.DigitalPaymentDialogFragment
import com.cyteto.jatriuser.util.AppExitHelper
import com.cyteto.jatriuser.enums.PaymentMethod
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.CartUseCase
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p.c.a.b.d.m.s_2

class SuperShopCartActivity : BaseActivity<SuperShopCartBinding>(), CartItemAdapter.CartItemListener,
    DigitalPaymentDialogFragment.OnPaymentSuccessListener {

    enum class PaymentMode {
        DIGITAL_PAYMENT, COD
    }

    /**
     * These three payment fields keep their defaults; nothing in this class reassigns them.
     */
    private var paymentMode = PaymentMode.DIGITAL_PAYMENT
    private var paymentMethod = PaymentMethod.PORTWALLET
    private var digitalWallet = "PortWallet"

    private lateinit var digitalPaymentViewModel: DigitalPaymentViewModel

    /**
     * All three stay 0 until a successful delivery info response overwrites them.
     */
    private var deliveryCharge = 0
    private var vatPercentage = 0
    private var serviceChargePercentage = 0

    private lateinit var viewModel: SuperShopCartViewModel
    private val cartAdapter = CartItemAdapter()

    override fun getLayoutId(): Int = R.layout.activity_super_shop_cart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(SuperShopCartViewModel::class.java)
        // Both view models come from the same factory and are scoped to this activity.
        digitalPaymentViewModel = ViewModelProvider(this, viewModelFactory).get(DigitalPaymentViewModel::class.java)

        s_2.a(this, dataBinding.toolBarL.toolBar, "Super Shop Cart")

        digitalPaymentViewModel
            .paymentGatewayResponse
            .observe(this, Observer { openDigitalPayment(it) })
        viewModel
            .postOrderResponse
            .observe(this, Observer { showMessage(it) })

        s_2.a(this, dataBinding.cartListRv, cartAdapter)
        // Needed for onItemSelected to receive item selections from the adapter.
        cartAdapter.cartItemListener = this

        loadDeliveryInfo()

        dataBinding.retryListener = object : RetryListener {
            override fun onRetry() {
                dataBinding.progressEvent = ProgressEvent(false, "")
                // Retry repeats the whole load, including the delivery info request.
                loadDeliveryInfo()
            }
        }
    }

    fun loadDeliveryInfo() {
        CartUseCase(viewModel.cartRepository)
            .execute()
            .observe(this, Observer { resource ->
                when (resource) {
                    is Resource.Success -> {
                        this.deliveryCharge = resource.data.grocery_delivery_charge
                        this.vatPercentage = resource.data.grocery_vat_percentage
                        this.serviceChargePercentage = resource.data.grocery_service_charge_percentage
                        // The charge is converted to a string before it fills the currency format.
                        dataBinding.deliveryPriceTv.text = getString(R.string.format_bd_currency_symbol)
                            .format(deliveryCharge.toString())
                        // Cart items are observed only after delivery info succeeds, so after a
                        // failure the list stays empty until a retry succeeds.
                        viewModel
                            .bazarRemoteDataSource
                            .cartDao
                            .getCartItems()
                            .observe(this, CartItemsObserver(this))
                    }
                    is Resource.Loading -> {
                        showProgress(resource.loading, dataBinding.progressBar)
                    }
                    is Resource.Failure -> {
                        // The flag true together with the failure message is the state that retry
                        // clears.
                        dataBinding.progressEvent = ProgressEvent(
                            true,
                            resource.failureReason.message
                        )
                    }
                }
            })
    }

    /**
     * CartItemListener implementation
     */
    override fun onItemSelected(cart: CartItem) {
        val cartDataSource = viewModel.bazarRemoteDataSource
        // Runs the update on the IO dispatcher so the write stays off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            cartDataSource.updateCartItem(cart)
        }
    }
    /**CartItemListener implementation ends */

    override fun onPaymentSuccess(trxId: String) {
        // placeOrder takes no arguments, so trxId is not passed on; the result arrives through
        // postOrderResponse, observed in onCreate.
        viewModel.placeOrder()
    }

    /**Private functions */

    private fun openDigitalPayment(paymentGatewayUrl: String) {
        // Each gateway URL gets a new dialog, and the listener and both URLs are set before show
        // is called.
        val fragment = DigitalPaymentDialogFragment.getInstance()
        fragment.onPaymentSuccessListener = this
        val paymentSuccessUrl = digitalPaymentViewModel.paymentSuccessUrl
        fragment.paymentGatewayUrl = paymentGatewayUrl
        fragment.paymentSuccessUrl = paymentSuccessUrl
        fragment.show(supportFragmentManager, "BazarCartActivity")
    }

}
