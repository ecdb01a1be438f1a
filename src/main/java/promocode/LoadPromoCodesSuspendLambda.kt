/*
 * Fetches promo codes through the load use case and passes each emission to PromoResultCollector
 * in list mode (type 0).
 */
package promocode

import com.cyteto.promocode.PromoCodeViewModel

class LoadPromoCodesSuspendLambda(
    private val vm: PromoCodeViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        vm.loadPromoCodesUseCase.source.fetchEdgeState()
            .collect(PromoResultCollector(vm, 0))
    }
}
