/*
 * Bottom sheet for choosing a rental payment method. The radio buttons start from the paymentType
 * navigation argument, compared without regard to case, so a value matching neither leaves both
 * unchecked; later changes go to a RadioCheckedListener, and the close button navigates back.
 */
package com.cyteto.trip_request

import androidx.navigation.fragment.navArgs
import app.rental.base.RentalBindingSheet as BaseBindingDialogFragment
import app.factory.RadioCheckedListener
import navigation.NavigationHelper
import extensions.setOnSafeClickListener
import paymentbinding.PaymentMethodBinding
import app.rental.request.RentalPaymentMethodSelectBottomSheetArgs

class RentalPaymentMethodSelectBottomSheet : BaseBindingDialogFragment<PaymentMethodBinding>() {

    private val args by navArgs<RentalPaymentMethodSelectBottomSheetArgs>()

    override fun initViews() {
        binding.cashRadioButton.isChecked = args.paymentType.equals("CASH", ignoreCase = true)
        binding.digitalRadioButton.isChecked = args.paymentType.equals("DIGITAL", ignoreCase = true)

        // The listener is set after the initial isChecked calls, so the preselection does not
        // trigger it.
        binding.paymentMethodGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 5))
        binding.closeButton.setOnSafeClickListener { NavigationHelper.navigateBack(this) }
    }

    override fun createBinding(): PaymentMethodBinding = PaymentMethodBinding.inflate(layoutInflater)
}
