/*
 * Collects every value of a state flow with a kind-1 PaymentStateCollector, which casts each value
 * to a payment offer result.
 */
package app.intercity.checkout

import app.bid.BidStateFlow
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

suspend fun collectOfferStateOnce(
    flow: BidStateFlow,
    fragment: InterCityPaymentCheckoutFragment,
) {
    flow.collect(PaymentStateCollector(fragment, 1))
}
