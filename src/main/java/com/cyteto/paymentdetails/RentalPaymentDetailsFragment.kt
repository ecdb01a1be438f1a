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

@AndroidEntryPoint
class RentalPaymentDetailsFragment : BaseBindingFragment<RentalPaymentDetailsBinding>() {
    private val viewModel: RentalPaymentDetailsViewModel by viewModels()
    private var adapter: RentalPaymentMethodAdapter by autoCleared()

    private val navArgs: RentalPaymentDetailsFragmentArgs by navArgs()
    private var pendingPaymentId: String = ""
    private var defaultPaymentType = "DIGITAL"
    private var selectedPaymentType: String? = null

    override fun setupViews() {
        observeState(viewModel.uiState) { state ->
            state.successData?.let { result ->
                selectedPaymentType = result.selectedPaymentType
                val newItems = result.paymentList
                if (newItems.isNotEmpty()) {
                    newItems.forEach { paymentType ->
                        paymentType.isSelected = paymentType.paymentType == defaultPaymentType
                    }
                    adapter.submitList(newItems)
                }
            }
        }
        handleEvents(viewModel.events.receiveAsFlow()) { event ->
            when (event) {
                is RentalPaymentResultEvent -> findNavController().navigateSafe(
                    RentalPaymentDetailsFragmentDirections.actionRentalPaymentActivityFragmentToRentalCheckoutResultFragment(
                        event.paymentResult, event.paymentResult.message
                    )
                )
                DismissParent -> findNavController().navigateUpSafe()
                else -> {}
            }
        }
        binding.paymentSummary.text = getString(R.string.pay_for_your_selected_method, navArgs.amount)
        binding.paymentType.text = getString(R.string.payment_type)

        adapter = RentalPaymentMethodAdapter { item ->
            pendingPaymentId = item.paymentTypeId
        }
        requireContext().setupRV(binding.rvPaymentMethods, adapter)
        binding.brokeOutTV.setOnSafeClickListener { findNavController().navigateUpSafe() }
        binding.paymentType.setOnSafeClickListener {
            findNavController().navigateUpSafe()
            viewLifecycleOwner.launchEvent(PaymentSelectionCallback(selectedPaymentType))
        }
        binding.btDone.setOnSafeClickListener {
            viewLifecycleOwner.launchEvent(RentalPaymentProcessReturn)
        }
    }

    override fun inflateBinding(): RentalPaymentDetailsBinding =
        RentalPaymentDetailsBinding.inflate(layoutInflater)
}
