/*
 * Maps a numeric action index to one checkout step on the given fragment: going back, opening the
 * payment-method sheet, submitting payment, reporting success, posting QR data, or opening help or
 * email-settings deep links. Sheets it opens get new handlers bound to the same fragment, so an
 * action inside a sheet leads to another index, such as 5 for help. Submitting payment reads the
 * selection and details stored on the fragment and passes request objects to its view model.
 */
package app.intercity.checkout

import android.net.Uri
import app.lifecycle.actions.EmailMissingNotifyBottomSheet
import app.payment.PaymentParams
import com.cyteto.paymentcheckout.ChangePaymentMethodBottomSheet
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment
import com.cyteto.paymentcheckout.R
import encoding.UrlEncoder
import navigation.NavigationHelper

class PaymentCheckoutActionHandler(val fragment: InterCityPaymentCheckoutFragment, val index: Int) : Function0<Any?> {
    override fun invoke(): Any {
        with(fragment) {
            when (index) {
                0 -> NavigationHelper.navigateBack(this)
                1 -> {
                    // If paymentItems is null, no sheet is shown; a missing selection is passed to
                    // the sheet as -2.
                    paymentItems?.let {
                        ChangePaymentMethodBottomSheet(
                            it,
                            selectedPosition ?: -2,
                            PaymentCheckoutClickHandler(this, 1),
                            PaymentCheckoutActionHandler(this, 5)
                        ).show(childFragmentManager, "ChangePaymentMethodBottomSheet")
                    }
                }
                2 -> {
                    // Payment is blocked while no email is stored; the sheet's action reopens this
                    // handler with index 6, which falls to the email-settings branch.
                    if (sharedPrefHelper.readString("email").isEmpty()) {
                        EmailMissingNotifyBottomSheet(
                            getString(R.string.email_missing_notify),
                            PaymentCheckoutActionHandler(this, 6)
                        ).show(childFragmentManager, "EmailMissingNotifyBottomSheet")
                    } else {
                        // Both a selected position and payment details are needed, and if either
                        // is null the not-selected message is shown. A position of -1 is sent as a
                        // null payment method, so -1 becomes null while 3 stays 3.
                        selectedPosition?.let { position ->
                            paymentDetails?.let { paymentInfo ->

                                val paymentMethod = if (position == -1) null else position

                                val socialTransactionId = paymentInfo.identifier
                                val productCode = paymentInfo.product_code

                                viewModel.onPaymentResult(
                                    PostPaymentRequestApi(
                                        PaymentParams(
                                            paymentMethod,
                                            socialTransactionId,
                                            productCode
                                        )
                                    )
                                )

                            } ?: showMessage(getString(R.string.payment_method_not_selected))

                        } ?: showMessage(getString(R.string.payment_method_not_selected))

                    }
                }
                3 -> viewModel.onPaymentResult(PaymentSuccessEvent)
                4 -> {
                    // The QR payload from the fragment's arguments is URL-encoded before it is
                    // wrapped in the request.
                    val encodedData = UrlEncoder.encode(argsViewModel.value.qrPaymentData)
                    viewModel.onPaymentResult(PostQRPaymentInfoApi(encodedData))
                }
                5 -> NavigationHelper.navigateToDeepLink(this, Uri.parse(getString(R.string.help_center_url)), null, false)
                else -> NavigationHelper.navigateToDeepLink(this, Uri.parse(getString(R.string.email_settings_url)), null, false)
            }

            // Every branch ends here with Unit, whatever its own call returned.
            return Unit
        }

    }

}
