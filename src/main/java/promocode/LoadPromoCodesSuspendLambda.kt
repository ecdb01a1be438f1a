package promocode

import com.cyteto.promocode.PromoCodeViewModel

class LoadPromoCodesSuspendLambda(
    private val vm: PromoCodeViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        vm.loadPromoCodesUseCase.repository.loadPromoCodes()
            .collect(PromoResultCollector(vm, 0))
    }
}
