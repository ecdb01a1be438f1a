/*
 * Calls load on the tracker service, then calls a on the returned value with a
 * CheckoutResultCollector for the same model, using case 0.
 */
package app.intercity.checkout

import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel
import U8.a

class CheckoutLoadCoroutine(
    val model: InterCityPaymentCheckoutViewModel,
)
{
    suspend operator fun invoke() {
        model.tracker.service.load()
            .a(CheckoutResultCollector(model, 0))
    }
}
