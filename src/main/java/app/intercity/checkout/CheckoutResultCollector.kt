// The QR checkout's answers, by kind: 0 offers and payment methods, 1 the payment request (its payment page),
// 2 the scanned QR's payment details (which start the countdown). A QR the server does not know (404/422) is invalid.
package app.intercity.checkout

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.intercity.InterCityOfferAndPaymentInfoApiEntity
import com.cyteto.entity.intercity.InterCityPaymentRequestApiEntity
import com.cyteto.entity.intercity.InterCityQRPaymentInfoApiEntity
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel
import kotlinx.coroutines.flow.FlowCollector

class CheckoutResultCollector(
    private val model: InterCityPaymentCheckoutViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> model.paymentState.value = when (value) {
                is BiddingFinished<*> -> ReloadCoroutine(value.isLoading)
                is SuccessResult<*> -> PaymentMethodOfferData(value.data as InterCityOfferAndPaymentInfoApiEntity)
                else -> ApiError((value as ErrorResult<*>).message)
            }
            1 -> when (value) {
                is BiddingFinished<*> -> model.loadingState.value = QRPaymentLoading(value.isLoading)
                is SuccessResult<*> -> model.sendEvent(model.paymentRequestEvents, PaymentRequestSuccess(value.data as InterCityPaymentRequestApiEntity))
                is ErrorResult<*> -> model.sendEvent(model.paymentRequestEvents, PaymentRequestApiError(value.message))
            }
            else -> when (value) {
                is BiddingFinished<*> -> model.loadingState.value = QRPaymentLoading(value.isLoading)
                is SuccessResult<*> -> {
                    val details = value.data as InterCityQRPaymentInfoApiEntity
                    model.loadingState.value = PaymentDetails(details)
                    model.startCountDown(details.data)
                }
                is ErrorResult<*> -> model.loadingState.value =
                    if (value.code == 404 || value.code == 422) InvalidQRError(value.message) else PaymentDetailsApiError(value.message)
            }
        }
    }
}
