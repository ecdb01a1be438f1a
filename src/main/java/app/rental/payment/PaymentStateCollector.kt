/*
 * Turns flow emissions into screen updates, fed by launchStateCollection with kind 0 and
 * launchEventCollection with kind 1. Kind 0 casts each value to ExpiredSessionEvent and kind 1
 * casts it to ApiError, so a value of another type throws ClassCastException. Subtypes not matched
 * in the when are ignored.
 */
package app.rental.payment

import com.cyteto.paymentdetails.RentalPaymentDetailsFragment
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

/**
 * Applies emissions to the payment details screen.
 * kind: 0 = UI state, 1 = payment type update result
 */
internal class PaymentStateCollector(
    private val fragment: RentalPaymentDetailsFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as ExpiredSessionEvent
                when (event) {
                    is ShowRewardPointsState -> {
                        fragment.binding.stateLayout.r(event.show)
                    }
                    is BookingLoadEmpty -> {
                        // The layout's p receives a fixed title, the event message, and a kind 0
                        // PaymentActionHandler, which dispatches InsuranceFeeChanged when invoked.
                        fragment.binding.stateLayout.p(
                            fragment.getString(R.string.rental_payment_methods_failed),
                            event.message,
                            null,
                            0,
                            PaymentActionHandler(fragment, kind = 0)
                        )
                    }
                    is DateChanged -> {
                        // The payment methods from the response replace the adapter's current
                        // list.
                        fragment.adapterDelegate.submitList(event.response.paymentMethods)
                    }
                }
            }
            else -> {
                val event = value as ApiError
                when (event) {
                    is PaymentTypeUpdated -> {
                        fragment.showMessage(event.message)
                        // The result flag is set before navigating back, so it is already in place
                        // when this screen leaves.
                        NavigationHelper.setResult(fragment, "isPaymentTypeUpdated", true)
                        NavigationHelper.navigateBack(fragment)
                    }
                    is PaymentTypeUpdateApiError -> {
                        // On failure only the message is shown, and the screen stays open.
                        fragment.showMessage(event.message)
                    }
                }
            }
        }
    }
}
