/*
 * Requests the promo list for one promo id and passes each emission to IdResultCollector with that
 * id and type 1.
 */
package promocode

import collectors.IdResultCollector
import com.cyteto.promocode.PromoCodeViewModel

class LoadPromoListSuspendLambda(
    private val vm: PromoCodeViewModel,
    private val promoId: Int
) : suspend () -> Unit {

    /**
     * The continuation argument is accepted but ignored.
     */
    constructor(vm: PromoCodeViewModel, promoId: Int, continuation: Any?) : this(vm, promoId)

    override suspend fun invoke() {
        vm.loadPromoListUseCase.source.fetchCornerState(promoId)
            .collect(IdResultCollector(vm, promoId, 1))
    }
}
