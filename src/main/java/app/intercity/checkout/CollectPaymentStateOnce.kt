package app.intercity.checkout

import app.common.flow.BidStateFlow
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

suspend fun collectPaymentStateOnce(
    flow: BidStateFlow,
    fragment: InterCityPaymentCheckoutFragment,
) {
    flow.collect(PaymentStateCollector(fragment, 0))
}
