/*
 * Maps a fixed kind code to one payment-screen action, so one class can serve as the callback for
 * several controls. The main-button branch reads the button's current label, which
 * PaymentInputHandler sets. That label decides between opening the web payment page for the chosen
 * option and sending a BidEmptyState to the view model.
 */
package app.rental.payment

import app.lifecycle.actions.RentalChangePaymentMethodBottomSheet
import com.cyteto.paymentdetails.RentalPaymentDetailsFragment
import encoding.UrlEncoder
import navigation.NavigationHelper
import views.textOf
import com.cyteto.jatriuser.R

/**
 * Runs the actions of the payment details screen.
 * kind: 0 = retry loading, 1 = back, 2 = change payment type sheet, else = main button
 */
internal class PaymentActionHandler(
    private val fragment: RentalPaymentDetailsFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // PaymentStateCollector hands this kind 0 instance to the state layout when
                // loading fails. It dispatches InsuranceFeeChanged through pendingHandler.
                val viewModel = fragment.viewModel
                viewModel.pendingHandler(InsuranceFeeChanged)
            }
            1 -> {
                NavigationHelper.navigateBack(fragment)
            }
            2 -> {
                // The sheet opens with the current defaultPaymentType and passes the picked type
                // to a PaymentInputHandler of kind 1, which rewrites the screen. The tag
                // identifies the sheet in the child fragment manager.
                RentalChangePaymentMethodBottomSheet(
                    fragment.defaultPaymentType,
                    PaymentInputHandler(fragment, kind = 1)
                ).show(fragment.childFragmentManager, "RentalChangePaymentMethodBottomSheet")
            }
            else -> {
                // The label equals rental_pay_now only after DIGITAL has been picked, so the cash
                // label leads to the else branch.
                if (fragment.binding.payButton.textOf() == fragment.getString(R.string.rental_pay_now)) {
                    // pendingPaymentId selects the gateway path. The invoice is built as
                    // RDP@bookingId@0@mobile@paymentId, so booking 12, mobile 017 and payment 5
                    // give RDP@12@0@017@5. Any unrecognised id gives null.
                    val url = when (fragment.pendingPaymentId) {
                        "bKash payment" -> {
                            fragment.paymentGateWayBaseUrl + "bkash/payment?cyteto_token=YOUR_API_TOKEN&invoice=RDP@" + fragment.args.bookingId + "@0@" + fragment.args.mobile + "@" + fragment.args.paymentId
                        }
                        "Nagad payment" -> {
                            fragment.paymentGateWayBaseUrl + "nagad/payment?cyteto_token=YOUR_API_TOKEN&invoice=RDP@" + fragment.args.bookingId + "@0@" + fragment.args.mobile + "@" + fragment.args.paymentId
                        }
                        "Other payments" -> {
                            fragment.paymentGateWayBaseUrl + "sslcommerz/payment?cyteto_token=YOUR_API_TOKEN&invoice=RDP@" + fragment.args.bookingId + "@0@" + fragment.args.mobile + "@" + fragment.args.paymentId
                        }
                        else -> null
                    }
                    // With no matching option, the click does nothing.
                    if (url != null) {
                        // The URL goes through UrlEncoder.encode before it is formatted into
                        // deeplink_payment_web. It is then parsed as a Uri and opened with the
                        // payment details destination id.
                        NavigationHelper.openUrl(
                            fragment,
                            android.net.Uri.parse(
                                fragment.getString(R.string.deeplink_payment_web, UrlEncoder.encode(url))
                            ),
                            R.id.rentalPaymentDetailsFragment,
                            true
                        )
                    }
                } else {
                    // On the cash path, the booking id is sent to the view model wrapped in
                    // BidEmptyState.
                    val viewModel = fragment.viewModel
                    viewModel.pendingHandler(BidEmptyState(fragment.args.bookingId))
                }
            }
        }
    }
}
