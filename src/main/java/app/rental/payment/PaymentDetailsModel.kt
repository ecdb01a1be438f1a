// The payment details screen's actions (app.factory.ActionDispatcher kind 24), states and events, and their calls.
package app.rental.payment

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.rental.RentalPaymentMethodApiEntity
import com.cyteto.entity.rental.RentalUpdatePaymentTypeApiEntity
import com.cyteto.paymentdetails.RentalPaymentDetailsViewModel

interface PaymentDetailsAction

/** (Re)load the payment methods. */
object InsuranceFeeChanged : PaymentDetailsAction

typealias RefreshPaymentAction = InsuranceFeeChanged

/** Pay the booking [paymentId] in cash instead (update its payment type). */
data class BidEmptyState(val paymentId: Int) : PaymentDetailsAction

typealias SubmitPaymentAction = BidEmptyState

// the screen's state
interface ExpiredSessionEvent
data class ShowRewardPointsState(val show: Boolean) : ExpiredSessionEvent
data class BookingLoadEmpty(val message: String) : ExpiredSessionEvent
data class DateChanged(val response: RentalPaymentMethodApiEntity) : ExpiredSessionEvent

/** The payment type update's outcome (PaymentTypeUpdated, PaymentTypeUpdateApiError). */
interface ApiError

class LoadPaymentDetailsLambda(private val model: RentalPaymentDetailsViewModel, unused: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        model.paymentSource.getPaymentMethods().collect { result ->
            when (result) {
                is BiddingFinished<*> -> model.uiState.value = ShowRewardPointsState(result.isLoading)
                is SuccessResult<*> -> model.uiState.value = DateChanged(result.data as RentalPaymentMethodApiEntity)
                is ErrorResult<*> -> model.uiState.value = BookingLoadEmpty(result.message)
            }
        }
    }
}

class DeletePaymentLambda(private val model: RentalPaymentDetailsViewModel, private val bookingId: Int, unused: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        model.repository.updatePaymentType(bookingId).collect { result ->
            when (result) {
                is BiddingFinished<*> -> model.uiState.value = ShowRewardPointsState(result.isLoading)
                is SuccessResult<*> -> model.events.send(PaymentTypeUpdated((result.data as RentalUpdatePaymentTypeApiEntity).message))
                is ErrorResult<*> -> model.events.send(PaymentTypeUpdateApiError(result.message))
            }
        }
    }
}
