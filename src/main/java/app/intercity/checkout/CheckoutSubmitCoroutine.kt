/*
 * Submits the order id through the repository service, then calls a on the returned value with a
 * CheckoutResultCollector using case 2.
 */
package app.intercity.checkout

import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel
import U8.a

class CheckoutSubmitCoroutine(
    val model: InterCityPaymentCheckoutViewModel,
    val orderId: String
)
{
    suspend operator fun invoke() {
        model.repository.service.submit(orderId)
            .a(CheckoutResultCollector(model, 2))
    }
}
