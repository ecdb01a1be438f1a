/*
 * Reads a lazily held NavBackStackEntry. For kinds 0, 2, 4 and 6 it returns the entry's
 * ViewModelStore, and for every other kind its default creation extras.
 */
package app.rental.bidding

import androidx.navigation.NavBackStackEntry as n_2
import kotlin.Lazy as d_2

class OwnerStateProvider(
    private val storeOwner: d_2<*>,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val owner = storeOwner.value as n_2
        return when (kind) {
            0, 2, 4, 6 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
