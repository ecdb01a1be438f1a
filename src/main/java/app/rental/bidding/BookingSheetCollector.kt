/*
 * Suspend body that passes an ActionLambda, built for the sheet with code 3, to the `a` call on
 * the held flow. The scope argument is never used.
 */
package app.rental.bidding

import U8.a
import kotlinx.coroutines.CoroutineScope
import U8.q_2
import app.factory.ActionLambda
import com.cyteto.biding.RentalBookingDetailsBottomSheet

class BookingSheetCollector(
    private val flow: q_2<*>,
    private val sheet: RentalBookingDetailsBottomSheet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.a(ActionLambda(sheet, 3))
    }
}
