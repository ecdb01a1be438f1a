/*
 * Collects every value of a state flow with a kind-0 PaymentStateCollector, which casts each value
 * to a QR payment result.
 */
package app.intercity.checkout

import app.bid.BidStateFlow
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

suspend fun collectPaymentStateOnce(
    flow: BidStateFlow,
    fragment: InterCityPaymentCheckoutFragment,
) {
    flow.collect(PaymentStateCollector(fragment, 0))
}
