package app.intercity.checkout

import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel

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
