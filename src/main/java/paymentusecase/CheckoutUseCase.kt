package paymentusecase

import kotlinx.coroutines.flow.Flow
import repository.ApiRepository

/** The QR checkout screen's loads: the scanned QR's payment details, and the offers with the user's payment methods. */
class CheckoutUseCase(private val repository: ApiRepository) {

    fun getQRPaymentInfo(qrPayload: String): Flow<Any?> = repository.getQRPaymentInfo(qrPayload)

    fun getOfferAndPaymentInfo(): Flow<Any?> = repository.getOfferAndPaymentInfo()

    // The names the checkout helpers call (R8 inlined the use case): the QR's details and the offers.
    val service: CheckoutUseCase get() = this

    fun submit(qrPayload: String): Flow<Any?> = getQRPaymentInfo(qrPayload)

    fun load(): Flow<Any?> = getOfferAndPaymentInfo()
}
