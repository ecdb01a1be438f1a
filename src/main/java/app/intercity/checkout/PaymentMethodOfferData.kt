package app.intercity.checkout

import com.cyteto.entity.intercity.InterCityOfferAndPaymentInfoApiEntity

/**
 * Represents the success state containing payment offer and method information.
 */
data class PaymentMethodOfferData(val data: InterCityOfferAndPaymentInfoApiEntity) : PaymentResult
