package paymentusecase

import app.payment.PaymentParams
import kotlinx.coroutines.flow.Flow
import repository.ApiRepository

/** QR-payment transactions: starting one (checkout screen) and the history of past ones, page by page. */
class TransactionsUseCase(private val repository: ApiRepository) {

    fun postPaymentRequest(params: PaymentParams): Flow<Any?> = repository.postPaymentRequest(params)

    fun getTransactionHistory(page: Int): Flow<Any?> = repository.getTransactionHistory(page)

    // The name the transaction-history helper calls (R8 inlined the use case).
    val api: TransactionsUseCase get() = this

    // The names the checkout helper calls: the payment request.
    val service: TransactionsUseCase get() = this

    fun loadStatus(params: PaymentParams): Flow<Any?> = postPaymentRequest(params)
}
