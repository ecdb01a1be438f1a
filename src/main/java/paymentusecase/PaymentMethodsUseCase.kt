package paymentusecase

import kotlinx.coroutines.flow.Flow
import repository.ApiRepository

/** The manage-payment screen's calls: the user's saved payment methods, and removing one. */
class PaymentMethodsUseCase(private val repository: ApiRepository) {

    fun getSavedPaymentMethods(): Flow<Any?> = repository.getSavedPaymentMethods()

    fun deletePaymentMethod(id: Int): Flow<Any?> = repository.deletePaymentMethod(id)
}
