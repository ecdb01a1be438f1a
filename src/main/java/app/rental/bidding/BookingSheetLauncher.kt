/*
 * Suspend body that hands the lifecycle owner and a BookingSheetCollector for the same flow and
 * sheet to W_2.j. It builds a new collector on every invoke.
 */
package app.rental.bidding

import kotlinx.coroutines.CoroutineScope
import U8.q_2
import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.biding.RentalBookingDetailsBottomSheet

class BookingSheetLauncher(
    private val lifecycleOwner: v_2,
    private val flow: q_2<*>,
    private val sheet: RentalBookingDetailsBottomSheet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        W_2.j(lifecycleOwner, BookingSheetCollector(flow, sheet))
    }
}
