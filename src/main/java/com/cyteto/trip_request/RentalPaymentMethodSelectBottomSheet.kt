package com.cyteto.trip_request

import androidx.navigation.fragment.navArgs
import app.base.BaseBindingDialogFragment
import extensions.setOnSafeClickListener
import paymentbinding.PaymentMethodBinding
import app.rental.request.RentalPaymentMethodSelectBottomSheetArgs

class RentalPaymentMethodSelectBottomSheet : BaseBindingDialogFragment<PaymentMethodBinding>() {

    private val args by navArgs<RentalPaymentMethodSelectBottomSheetArgs>()

    override fun initViews() {
        binding.cashRadioButton.isChecked = args.paymentType.equals("CASH", ignoreCase = true)
        binding.digitalRadioButton.isChecked = args.paymentType.equals("DIGITAL", ignoreCase = true)

        binding.paymentMethodGroup.setOnCheckedChangeListener { _, _ -> }
        binding.closeButton.setOnSafeClickListener { }
    }

    override fun createBinding(): PaymentMethodBinding = PaymentMethodBinding.inflate(layoutInflater)
}
