/*
 * Applies a selection to the fragment's shared fields and views. Kind 0 stores the chosen payment
 * option, and kind 1 stores the payment type and switches the layout between cash and digital. The
 * pay button is enabled for cash at once, but for digital only after a payment option id is set.
 * The label written here is what PaymentActionHandler compares to choose its path.
 */
package app.rental.payment

import android.view.View
import com.cyteto.paymentdetails.RentalPaymentDetailsFragment
import com.cyteto.jatriuser.R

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
                // An empty input disables the button, and any other input enables it.
                fragment.binding.payButton.isEnabled = fragment.pendingPaymentId.isNotEmpty()
            }
            else -> {
                // An input other than CASH or DIGITAL only updates defaultPaymentType and leaves
                // every view unchanged.
                fragment.defaultPaymentType = input
                // CASH hides the digital options and shows the cash info, and it enables the
                // button because no option is needed.
                if (input == "CASH") {
                    fragment.binding.paymentMethodCashSelectionInfoTV.visibility = View.VISIBLE
                    fragment.binding.paymentMethodDigitalSelectionGroup.visibility = View.GONE
                    fragment.binding.paymentTypeTV.text = fragment.getString(R.string.rental_payment_type_cash)
                    fragment.binding.paymentTypeTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rental_payment_cash, 0, R.drawable.ic_rental_arrow_right, 0)
                    fragment.binding.payButton.text = fragment.getString(R.string.rental_payment_confirm_cash)
                    fragment.binding.payButton.isEnabled = true
                } else if (input == "DIGITAL") {
                    fragment.binding.paymentMethodCashSelectionInfoTV.visibility = View.GONE
                    fragment.binding.paymentMethodDigitalSelectionGroup.visibility = View.VISIBLE
                    fragment.binding.paymentTypeTV.text = fragment.getString(R.string.rental_payment_type_digital)
                    fragment.binding.paymentTypeTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rental_payment_digital, 0, R.drawable.ic_rental_arrow_right, 0)
                    fragment.binding.payButton.text = fragment.getString(R.string.rental_pay_now)
                    // Digital payment needs an option, so the button stays disabled until kind 0
                    // stores a non-empty id.
                    fragment.binding.payButton.isEnabled = fragment.pendingPaymentId.isNotEmpty()
                }
            }
        }
    }
}
