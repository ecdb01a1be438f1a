// Turns the current-offers request's results into OfferViewModel's states.
package app.offer.ui

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.common.OfferApiEntity
import com.cyteto.offer.OfferViewModel
import kotlinx.coroutines.flow.FlowCollector

class OfferResultCollector(private val model: OfferViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is BiddingFinished<*> -> {
                model.uiState.value = LoadingState(value.isLoading)
                model.offerState.value = LoadingState(value.isLoading)
            }
            is SuccessResult<*> -> model.offerState.value = OfferApiSuccess(value.data as OfferApiEntity)
            is ErrorResult<*> -> model.offerState.value = OfferApiError(value.message, value.code)
        }
    }
}
