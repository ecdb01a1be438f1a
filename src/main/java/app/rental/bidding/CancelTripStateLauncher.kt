/*
 * Suspend body that hands the lifecycle owner and a new CancelTripStateCollector for this flow and
 * sheet to W_2.j. This routes the flow's values to the handler's NetworkState branch.
 */
package app.rental.bidding

import kotlinx.coroutines.CoroutineScope
import U8.d_2
import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.biding.RentalCancelTripBottomSheet

class CancelTripStateLauncher(
    private val lifecycleOwner: v_2,
    private val flow: d_2<*>,
    private val sheet: RentalCancelTripBottomSheet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        W_2.j(lifecycleOwner, CancelTripStateCollector(flow, sheet))
    }
}
