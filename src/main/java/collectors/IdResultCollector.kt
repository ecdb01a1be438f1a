// The result of activating a promo code: the list is loaded again (with the code active), or the error is shown.
package collectors

import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.promocode.PromoCodeViewModel
import kotlinx.coroutines.flow.FlowCollector
import promocode.PromoFailed

class IdResultCollector(private val viewModel: PromoCodeViewModel, private val promoId: Int, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is SuccessResult<*> -> viewModel.loadPromoCodes()
            is ErrorResult<*> -> viewModel.uiState.value = PromoFailed(value.message)
        }
    }
}
