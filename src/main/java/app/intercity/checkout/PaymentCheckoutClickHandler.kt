/*
 * Handles checkout clicks according to a fixed index: index 0 treats the value as link text and
 * opens a policy page, and any other index treats it as the chosen saved payment method. A
 * selection writes the method's id into the fragment's selectedPosition, which the action handler
 * reads when submitting payment, and then updates the fragment's selected-method views.
 */
package app.intercity.checkout

import android.view.View
import app.jalrinia.TextFormatUtils
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment
import com.cyteto.paymentcheckout.R
import util.UrlLauncher

class PaymentCheckoutClickHandler(val fragment: InterCityPaymentCheckoutFragment, val index: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (index) {
            // Opens the policy page that matches the clicked link text
            0 -> {
                // Link text equal to the terms-and-conditions string opens the terms page; any
                // other text opens the cancellation policy page.
                val url = if (value as String == fragment.getString(R.string.terms_and_conditions)) {
                    "http://payments.example/qr-payment/term-and-condition"
                } else {
                    "http://payments.example/qr-payment/cancellation-policy"
                }
                UrlLauncher.openUrl(fragment.requireActivity() , url)
            }

            else -> {
                    val payment = value as SavedPaymentMethod

                    fragment.selectedPosition = payment.id

                    // The label and wallet layout change only for a non-empty wallet number, while
                    // the icon and number below are always set. Because _binding is
                    // force-unwrapped, this must run only while the fragment's view binding
                    // exists.
                    if (payment.wallet_no.isNotEmpty()) {
                        fragment._binding!!.changeMethodText.text =
                            fragment.getString(R.string.change_wallet_method)
                        fragment._binding!!.selectedWalletLayout.visibility = View.VISIBLE
                    }

                    val walletNo = payment.wallet_no
                    val iconRes = when (payment.method) {
                        "BKASH" -> R.drawable.bkash_icon_new
                        "NAGAD" -> R.drawable.nagad_icon_new
                        else -> R.drawable.view_saved_card_icon_new
                    }
                    // Numbers for BKASH and NAGAD are masked with maskMiddle, and card entries are
                    // shown as stored, matching SavedPaymentMethodAdapter.
                    val number = if (payment.method == "BKASH" || payment.method == "NAGAD") {
                        TextFormatUtils.maskMiddle(walletNo)
                    } else {
                        walletNo
                    }

                    fragment._binding!!.methodIcon.setImageDrawable(
                        fragment._binding!!.root.context.getDrawable(iconRes)
                    )
                    fragment._binding!!.walletNumber.text = number
                }
        }

        return Unit
    }
}
