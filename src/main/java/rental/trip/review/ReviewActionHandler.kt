// Takes the review screen's server calls into its state: kind 0 the active promo code, kind 1 the approximate price.
package rental.trip.review

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.common.PromoApiEntity
import com.cyteto.entity.rental.RentalApproximatePriceApiEntity
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReviewActionHandler(private val model: RentalTripRequestReviewViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // no active promo code is no error: the price stands without it
            0 -> if (value is SuccessResult<*>) model.uiState.value = ActivePromoCode(value.data as PromoApiEntity)
            else -> when (value) {
                is BiddingFinished<*> -> model.uiState.value = LoadingState(value.isLoading)
                is SuccessResult<*> -> model.uiState.value = ApproximatePrice(value.data as RentalApproximatePriceApiEntity)
                is ErrorResult<*> -> model.uiState.value = ApproximatePriceApiError(value.message)
            }
        }
    }
}
