/*
 * A QRPaymentResult variant that carries an InterCityQRPaymentInfoApiEntity as its payload.
 */
package app.intercity.checkout

import com.cyteto.entity.intercity.InterCityQRPaymentInfoApiEntity

data class PaymentDetails(val data: InterCityQRPaymentInfoApiEntity) : QRPaymentResult
