// Change a booking's payment type, cash or digital (from the payment details screen): the choice goes to [onSelected].
package app.lifecycle.actions

import android.os.Bundle
import app.rental.base.RentalBindingSheet
import extensions.setOnSafeClickListener
import paymentbinding.PaymentMethodBinding

class RentalChangePaymentMethodBottomSheet(
    private val paymentType: String = "",
    private val onSelected: (String) -> Unit = {}
) : RentalBindingSheet<PaymentMethodBinding>() {

    override fun createBinding() = PaymentMethodBinding.inflate(layoutInflater)

    // The system restores the sheet without what its caller handed it: it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun initViews() {
        binding.cashRadioButton.isChecked = paymentType.equals("CASH", ignoreCase = true)
        binding.digitalRadioButton.isChecked = paymentType.equals("DIGITAL", ignoreCase = true)
        binding.paymentMethodGroup.setOnCheckedChangeListener { group, checkedId ->
            onSelected(group.findViewById<android.view.View>(checkedId)!!.tag as String)
            dismiss()
        }
        binding.closeButton.setOnSafeClickListener { dismiss() }
    }
}
