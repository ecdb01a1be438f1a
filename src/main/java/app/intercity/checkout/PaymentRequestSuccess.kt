package app.intercity.checkout

import com.cyteto.entity.intercity.InterCityPaymentRequestApiEntity

/**
 * Represents a successful payment request.
 */
data class PaymentRequestSuccess(val data: InterCityPaymentRequestApiEntity) :
    PaymentRequestResult
