package com.cyteto.paymentcheckout

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import checkout.BaseBindingFragment
import app.intercity.checkout.BookingInformationAdapter
import checkout.GetPaymentDetails
import app.intercity.checkout.InterCityPaymentCheckoutArgs
import checkout.PaymentCheckoutEvents
import checkout.PaymentMethodOfferAdapter
import checkout.PaymentState
import checkoutbinding.FragmentInterCityPaymentCheckoutBinding
import com.cyteto.entity.intercity.PaymentDetailsEntity
import delegate.viewBindingAutoCleaned
import dialog.AlertDialogHelper
import extensions.applyFontHolder
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import progress.ProgressDialogHolder
import app.image.ImageLoader
import encoding.decode

class InterCityPaymentCheckoutFragment : BaseBindingFragment<FragmentInterCityPaymentCheckoutBinding>() {
    private val args: InterCityPaymentCheckoutArgs by navArgs()
    private val viewModel: InterCityPaymentCheckoutViewModel by viewModels()
    private var paymentMethodOfferAdapter: PaymentMethodOfferAdapter by viewBindingAutoCleaned()

    private var bookingInformationAdapter: BookingInformationAdapter by viewBindingAutoCleaned()

    private var paymentItems: List<Any>? = null
    private var selectedPosition: Int? = null
    private var paymentDetails: PaymentDetailsEntity? = null
    private var progressDialog: ProgressDialogHolder? = null

    override fun createBinding() : FragmentInterCityPaymentCheckoutBinding{
        return FragmentInterCityPaymentCheckoutBinding.inflate(layoutInflater)
    }


    override fun initViews() {
        val owner = viewLifecycleOwner

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paymentState.collect {
                    when (it) {
                        is PaymentState.Error -> {
                            AlertDialogHelper.showDialog(
                                requireActivity(),
                                getString(R.string.payment_failed),
                                it.exceptionMessage,
                                null,
                                getString(R.string.ok),
                                {},
                                null
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect {
                    if (it.isLoading) {
                        progressDialog?.show()
                    } else {
                        progressDialog?.dismiss()
                    }
                }
            }
        }

        val events = viewModel.events.receiveAsFlow()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect {
                    when (it) {
                        is PaymentCheckoutEvents.ShowError -> {
                            AlertDialogHelper.showDialog(
                                requireActivity(),
                                getString(R.string.payment_failed),
                                it.errorMessage,
                                null,
                                getString(R.string.ok),
                                {},
                                null
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }

        val paymentDetailsResult = viewModel.paymentDetailsResult.receiveAsFlow()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentDetailsResult.collect {
                    paymentDetails = it
                    paymentItems = it.getConsolidatedList()
                    paymentMethodOfferAdapter.submitList(paymentItems)
                }
            }
        }

        bookingInformationAdapter = BookingInformationAdapter { actionType ->

        }
        requireContext().applyFontHolder(binding.rvBookingInformationList, bookingInformationAdapter)

        paymentMethodOfferAdapter = PaymentMethodOfferAdapter { }

        ImageLoader.setOnSafeClickListener(binding.btnBack) {
            requireActivity().onBackPressed()
        }
        ImageLoader.setOnSafeClickListener(binding.btnShowPaymentMethod) {
            paymentDetails?.let { details ->
                ChangePaymentMethodBottomSheet(
                    savedPaymentMethods = details.savedPaymentMethods,
                    selectedIndex = selectedPosition ?: 0,
                    onSelectedPaymentMethod = { method ->
                        selectedPosition = details.savedPaymentMethods.indexOf(method)
                    },
                    onClickAddMethod = {}
                ).show(childFragmentManager, ChangePaymentMethodBottomSheet::class.simpleName)
            }
        }

        binding.cbAgreePnT.setOnCheckedChangeListener {
            buttonView, isChecked ->
            binding.btnContinue.isEnabled = isChecked
        }

        ImageLoader.setOnSafeClickListener(binding.btnContinue) { }

        binding.cbAgreePnT.apply {
            val text = getString(R.string.i_agree_to_cyteto_bari_s_terms_amp_condition_s_and_privacy_policy)
            val word1 = getString(R.string.terms_amp_condition_s)
            val word2 = getString(R.string.privacy_policy)
            val spannableText = ImageLoader.createClickableSpan(
                text,
                context = requireContext(),
                words = listOf(word1, word2),
                fontId = R.font.roboto_bold,
                onClickListener = { }
            )
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableText, TextView.BufferType.SPANNABLE)
            isSelected = true
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onAction(GetPaymentDetails(decode(args.qrPaymentData)))
    }
}
