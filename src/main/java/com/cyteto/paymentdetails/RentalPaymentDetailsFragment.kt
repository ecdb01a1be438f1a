/*
 * Shows the payment step for a rental: it renders the amount passed in through navigation, lists
 * payment methods in a RecyclerView, and hands state, one-off events, list input and button taps
 * to small helper objects that are given this fragment. Each state emission and each event builds
 * a fresh PaymentStateCollector, and each tap builds a fresh PaymentActionHandler. The fragment
 * itself keeps only the public fields and getters that those helpers can reach through it.
 */
package com.cyteto.paymentdetails

import extensions.setOnSafeClickListener
import com.cyteto.jatriuser.util.autoCleared
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.rental.payment.BaseBindingFragment
import app.rental.payment.RentalPaymentDetailsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.receiveAsFlow
import com.cyteto.jatriuser.R
import app.rental.payment.InsuranceFeeChanged
import app.rental.payment.PaymentActionHandler
import app.rental.payment.PaymentInputHandler
import app.rental.payment.PaymentStateCollector

@AndroidEntryPoint
class RentalPaymentDetailsFragment : BaseBindingFragment<RentalPaymentDetailsBinding>() {
    val viewModel: RentalPaymentDetailsViewModel by viewModels()
    var adapter: RentalPaymentMethodAdapter by autoCleared()

    private val navArgs: RentalPaymentDetailsFragmentArgs by navArgs()
    /**
     * Starts empty, and nothing in this class writes it.
     */
    var pendingPaymentId: String = ""
    var defaultPaymentType = "DIGITAL"
    private var selectedPaymentType: String? = null

    override fun setupViews() {
        // The state and event collectors are registered before the texts, adapter and click
        // listeners below are set up.
        observeState(viewModel.uiState) { state ->
            PaymentStateCollector(this, 0).emit(state)
        }
        handleEvents(viewModel.events.receiveAsFlow()) { event ->
            PaymentStateCollector(this, 1).emit(event)
        }
        binding.paymentSummary.text = getString(R.string.pay_for_your_selected_method, navArgs.amount)
        binding.paymentType.text = getString(R.string.payment_type)

        // The adapter gets its own PaymentInputHandler, so input from list rows goes through that
        // handler rather than through this fragment's methods.
        adapter = RentalPaymentMethodAdapter(PaymentInputHandler(this, 0))
        requireContext().setupRV(binding.rvPaymentMethods, adapter)
        binding.brokeOutTV.setOnSafeClickListener { PaymentActionHandler(this, 1)() }
        binding.paymentType.setOnSafeClickListener {
            PaymentActionHandler(this, 2)()
        }
        binding.btDone.setOnSafeClickListener {
            PaymentActionHandler(this, 3)()
        }
    }

    override fun inflateBinding(): RentalPaymentDetailsBinding =
        RentalPaymentDetailsBinding.inflate(layoutInflater)

    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException, and
     * nothing in this class assigns it.
     */
    lateinit var paymentGateWayBaseUrl: String

    /**
     * args and adapterDelegate make the private navArgs and the adapter reachable from the helper
     * objects that receive this fragment.
     */
    val args get() = navArgs

    val adapterDelegate get() = adapter
}
