/*
 * Applies values from the checkout screen's flows to an InterCityPaymentCheckoutFragment, with
 * kind choosing how each value is cast and handled. Kind 0 handles QR payment details, 1 handles
 * payment offers and saved methods, 2 handles countdown timer events, and any other kind handles
 * payment request results. Each collect helper in this package builds one collector with a fixed
 * kind for one flow. If a flow emits a value of another type, the cast throws ClassCastException.
 * All handling writes straight to the fragment's binding, adapters and fields.
 */
package app.intercity.checkout

import android.net.Uri
import android.view.View
import typeface.FontHolder
import navigation.NavigationHelper
import kotlinx.coroutines.flow.FlowCollector
import app.text.maskMiddle
import encoding.UrlEncoder
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment
import com.cyteto.jatriuser.R

// Collects the checkout screen's flows; kind selects which flow's values are handled.
class PaymentStateCollector(
    private val fragment: InterCityPaymentCheckoutFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // QRPaymentLoading is ignored, while the other three cases update the screen,
                // leave it, or hand a message to the state layout.
                when (val state = value as QRPaymentResult) {
                    is PaymentDetails -> {
                        // The details are stored on the fragment as well as being displayed.
                        fragment.paymentDetails = state.data.data
                        fragment.binding.descriptionText.text = state.data.data.description
                        fragment.binding.payableText.text =
                            fragment.getString(
                                R.string.tk_payable,
                                state.data.data.payable
                            )
                        fragment.bookingInformationAdapter.submitList(state.data.data.booking_information)
                    }

                    is InvalidQRError -> {
                        // An invalid QR ends this screen: the message is shown first, then the
                        // fragment navigates back.
                        fragment.showSnackbar(state.message)
                        NavigationHelper.navigateBack(fragment)
                    }

                    is PaymentDetailsApiError -> fragment.binding.stateLayout.q(message = state.message) {
                        // The block handed to q calls initQrPayment again.
                        fragment.initQrPayment()
                    }

                    is QRPaymentLoading -> Unit
                }
            }

            1 -> {
                when (val state = value as PaymentResult) {
                    is PaymentMethodOfferData -> {
                        // The offers are submitted to the adapter before
                        // FontHolder.setupRecyclerView receives that same adapter together with
                        // the offer list view.
                        fragment.paymentMethodOfferAdapter.submitList(state.data.payment_offers)
                        FontHolder.setupRecyclerView(
                            fragment.requireContext(),
                            fragment.binding.offerRecyclerView,
                            fragment.paymentMethodOfferAdapter
                        )
                        // Saved methods are only stored here, and this branch does not display
                        // them.
                        fragment.paymentItems = state.data.saved_payment_methods
                        val lastUsed = state.data.last_used_payment_method
                        // An empty wallet_no hides the last-used row and sets the no-wallet hint.
                        // A non-empty one shows the row and leaves the hint text as it was.
                        fragment.binding.lastUsedPaymentView.visibility = if (lastUsed.wallet_no.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        if (lastUsed.wallet_no.isEmpty()) {
                            fragment.binding.walletHintText.text =
                                fragment.getString(R.string.no_saved_wallet_hint)
                        }
                        // For example, payment_method "NAGAD" with payment_method_id 7 gives
                        // ic_nagad, a masked number and selectedPosition 7. "SSL" gives the card
                        // icon, the raw number and -1. Any other value, including an empty one,
                        // also takes the card icon.
                        val iconResId = if (lastUsed.payment_method == "BKASH") {
                            R.drawable.ic_bkash
                        } else if (lastUsed.payment_method == "NAGAD") {
                            R.drawable.ic_nagad
                        } else {
                            R.drawable.ic_card_payment
                        }
                        // Only BKASH and NAGAD numbers go through maskMiddle, and other methods
                        // show wallet_no as received.
                        val walletNo = if (lastUsed.payment_method == "BKASH" ||
                            lastUsed.payment_method == "NAGAD"
                        ) {
                            lastUsed.wallet_no.maskMiddle()
                        } else {
                            lastUsed.wallet_no
                        }
                        // SSL always yields -1, whatever its payment_method_id.
                        fragment.selectedPosition = if (lastUsed.payment_method == "SSL") {
                            -1
                        } else {
                            lastUsed.payment_method_id
                        }
                        // The icon and number are set even when the row was hidden above.
                        fragment.binding.paymentMethodIcon.setImageResource(iconResId)
                        fragment.binding.walletNumberText.text = walletNo
                    }

                    is ApiError -> fragment.binding.stateLayout.q(message = state.message) {
                        // The block handed to q calls initOfferAndPaymentMethod again.
                        fragment.initOfferAndPaymentMethod()
                    }

                    is ReloadCoroutine -> fragment.binding.stateLayout.r(state.loading)
                }
            }

            2 -> {
                // Each tick rewrites the timer text with timerData. Finishing shows a toast and
                // then navigates back out of checkout.
                when (val event = value as TimerEvent) {
                    is CountDownTimerOnTick -> {
                        fragment.binding.timerText.text = fragment.getString(
                            R.string.pay_within_time,
                            event.timerData
                        )
                    }

                    is TimerFinished -> {
                        fragment.showToast(fragment.getString(R.string.payment_time_over))
                        NavigationHelper.navigateBack(fragment)
                    }
                }
            }

            else -> {
                // On success a deeplink built from paymentUrl is opened. An API error only shows a
                // snackbar and stays on this screen.
                when (val state = value as PaymentRequestResult) {
                    is PaymentRequestSuccess -> {
                        // paymentUrl is URL-encoded before being formatted into
                        // deeplink_payment_web, since it is nested inside that outer URI. openUri
                        // also receives the checkout fragment's destination id and true.
                        NavigationHelper.openUri(
                            fragment,
                            Uri.parse(
                                fragment.getString(
                                    R.string.deeplink_payment_web,
                                    UrlEncoder.encode(state.data.paymentUrl)
                                )
                            ),
                            R.id.interCityPaymentCheckoutFragment,
                            true
                        )
                    }
                    is PaymentRequestApiError -> fragment.showSnackbar(state.message)
                }
            }
        }
    }
}
