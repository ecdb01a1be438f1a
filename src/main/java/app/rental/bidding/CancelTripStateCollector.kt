/*
 * Suspend body that passes a kind-1 CancelTripResultHandler, which handles NetworkState values, to
 * the `a` call on the held flow. The scope argument is never used.
 */
package app.rental.bidding

import U8.a
import kotlinx.coroutines.CoroutineScope
import U8.d_2
import com.cyteto.biding.RentalCancelTripBottomSheet

class CancelTripStateCollector(
    private val flow: d_2<*>,
    private val sheet: RentalCancelTripBottomSheet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.a(CancelTripResultHandler(sheet, 1))
    }
}
