package app.rental.bidding

import t0.n_2
import x8.d_2

class OwnerStateProvider(
    private val storeOwner: d_2<*>,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val owner = storeOwner.getValue() as n_2
        return when (kind) {
            0, 2, 4, 6 -> owner.getViewModelStore()
            else -> owner.getDefaultViewModelCreationExtras()
        }
    }
}
