package repository

import app.flow.FlowMapping
import app.payment.PaymentParams
import app.runner.CoroutineRunner
import kotlinx.coroutines.flow.Flow
import mapper.ResultMapper
import payment.QrPaymentApiService

/**
 * The intercity QR-payment calls (checkout, transaction history, saved payment methods): each runs its request
 * through the runner and maps the answer with its own mapper. Constructor in the DI's order.
 */
class ApiRepository(
    private val qrPaymentInfoMapper: ResultMapper<Any?, Any?>,
    private val api: QrPaymentApiService,
    private val paymentRequestMapper: ResultMapper<Any?, Any?>,
    private val offerAndPaymentInfoMapper: ResultMapper<Any?, Any?>,
    private val transactionHistoryMapper: ResultMapper<Any?, Any?>,
    private val savedPaymentMethodsMapper: ResultMapper<Any?, Any?>,
    private val deletePaymentMethodMapper: ResultMapper<Any?, Any?>,
    private val runner: CoroutineRunner
) {
    fun getQRPaymentInfo(qrPayload: String): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { api.getQRPaymentInfo(qrPayload) }, qrPaymentInfoMapper)

    fun getOfferAndPaymentInfo(): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { api.getOfferAndPaymentInfo() }, offerAndPaymentInfoMapper)

    fun postPaymentRequest(params: PaymentParams): Flow<Any?> =
        FlowMapping.mapWith(
            runner.execute { api.postPaymentRequest(params.paymentMethodId, params.identifier, params.productCode) },
            paymentRequestMapper
        )

    fun getTransactionHistory(page: Int): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { api.getTransactionHistory(page) }, transactionHistoryMapper)

    fun getSavedPaymentMethods(): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { api.getSavedPaymentMethods() }, savedPaymentMethodsMapper)

    fun deletePaymentMethod(id: Int): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { api.deletePaymentMethod(id) }, deletePaymentMethodMapper)
}
