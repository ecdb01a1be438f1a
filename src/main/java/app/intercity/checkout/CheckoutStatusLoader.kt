/*
 * Loads status for the given payment params through the preferences service, then calls a on the
 * returned value with a CheckoutResultCollector using case 1.
 */
package app.intercity.checkout

import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel
import U8.a
import app.payment.PaymentParams

class CheckoutStatusLoader(
    val model: InterCityPaymentCheckoutViewModel,
    val request: PaymentParams
)
{
    suspend operator fun invoke() {
        model.preferences.service.loadStatus(request)
            .a(CheckoutResultCollector(model, 1))
    }
}
