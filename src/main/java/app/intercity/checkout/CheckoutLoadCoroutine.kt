package app.intercity.checkout

import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel

class CheckoutLoadCoroutine(
    val model: InterCityPaymentCheckoutViewModel,
)
{
    suspend operator fun invoke() {
        model.tracker.service.load()
            .a(CheckoutResultCollector(model, 0))
    }
}
