package paymentusecase

import kotlinx.coroutines.flow.Flow
import repository.ApiRepository

/** The manage-payment screen's calls: the user's saved payment methods, and removing one. */
class PaymentMethodsUseCase(private val repository: ApiRepository) {

    fun getSavedPaymentMethods(): Flow<Any?> = repository.getSavedPaymentMethods()

    fun deletePaymentMethod(id: Int): Flow<Any?> = repository.deletePaymentMethod(id)

    // The names the manage-payment helpers call (R8 inlined the use case): the list and the delete.
    val api: PaymentMethodsUseCase get() = this

    fun getUnusedMethods(): Flow<Any?> = getSavedPaymentMethods()

    fun getSavedMethods(id: Int): Flow<Any?> = deletePaymentMethod(id)
}
