package app.rental.payment

import android.view.View
import com.cyteto.paymentdetails.RentalPaymentDetailsFragment

/**
 * Receives a value chosen on the payment details screen.
 * kind: 0 = payment option, 1 = payment type ("CASH" or "DIGITAL")
 */
internal class PaymentInputHandler(
    private val fragment: RentalPaymentDetailsFragment,
    private val kind: Int
) : (String) -> Unit {

    override fun invoke(input: String) {
        when (kind) {
            0 -> {
                fragment.pendingPaymentId = input
                fragment.binding.payButton.isEnabled = fragment.pendingPaymentId.isNotEmpty()
            }
            else -> {
                fragment.defaultPaymentType = input
                if (input == "CASH") {
                    fragment.binding.paymentMethodCashSelectionInfoTV.visibility = View.VISIBLE
                    fragment.binding.paymentMethodDigitalSelectionGroup.visibility = View.GONE
                    fragment.binding.paymentTypeTV.text = fragment.getString(2131886428)
                    fragment.binding.paymentTypeTV.setCompoundDrawablesWithIntrinsicBounds(2131165465, 0, 2131165442, 0)
                    fragment.binding.payButton.text = fragment.getString(2131886109)
                    fragment.binding.payButton.isEnabled = true
                } else if (input == "DIGITAL") {
                    fragment.binding.paymentMethodCashSelectionInfoTV.visibility = View.GONE
                    fragment.binding.paymentMethodDigitalSelectionGroup.visibility = View.VISIBLE
                    fragment.binding.paymentTypeTV.text = fragment.getString(2131886435)
                    fragment.binding.paymentTypeTV.setCompoundDrawablesWithIntrinsicBounds(2131165485, 0, 2131165442, 0)
                    fragment.binding.payButton.text = fragment.getString(2131886149)
                    fragment.binding.payButton.isEnabled = fragment.pendingPaymentId.isNotEmpty()
                }
            }
        }
    }
}
