/*
 * Collects every value of an event flow with a kind-2 PaymentStateCollector, which casts each
 * value to a countdown timer event.
 */
package app.intercity.checkout

import app.common.flow.BidEventFlow
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

suspend fun collectEventsOnce(
    flow: BidEventFlow,
    fragment: InterCityPaymentCheckoutFragment,
) {
    flow.collect(PaymentStateCollector(fragment, 2))
}
