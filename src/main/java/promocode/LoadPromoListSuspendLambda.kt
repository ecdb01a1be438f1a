package promocode

import collectors.IdResultCollector
import com.cyteto.promocode.PromoCodeViewModel

class LoadPromoListSuspendLambda(
    private val vm: PromoCodeViewModel,
    private val promoId: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        vm.loadPromoListUseCase.repository.loadPromoList(promoId)
            .collect(IdResultCollector(vm, promoId, 1))
    }
}
