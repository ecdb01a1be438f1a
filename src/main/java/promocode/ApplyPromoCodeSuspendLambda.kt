/*
 * Runs the apply-promo-code use case for one code and feeds each emitted result to
 * PromoResultCollector in apply mode (type 1).
 */
package promocode

import com.cyteto.promocode.PromoCodeViewModel

class ApplyPromoCodeSuspendLambda(
    private val vm: PromoCodeViewModel,
    private val promoCode: String
) : suspend () -> Unit {

    /**
     * The continuation argument is accepted but ignored.
     */
    constructor(vm: PromoCodeViewModel, promoCode: String, continuation: Any?) : this(vm, promoCode)

    override suspend fun invoke() {
        vm.applyPromoCodeUseCase.source.fetchByKey(promoCode)
            .collect(PromoResultCollector(vm, 1))
    }
}
