package promocode

import com.cyteto.promocode.PromoCodeViewModel

class ApplyPromoCodeSuspendLambda(
    private val vm: PromoCodeViewModel,
    private val promoCode: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        vm.applyPromoCodeUseCase.repository.applyPromoCode(promoCode)
            .collect(PromoResultCollector(vm, 1))
    }
}
