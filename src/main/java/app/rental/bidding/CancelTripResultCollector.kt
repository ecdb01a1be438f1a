package app.rental.bidding

import U8.a
import R8.B_2
import U8.d_2
import com.cyteto.biding.RentalCancelTripBottomSheet

class CancelTripResultCollector(
    private val flow: d_2<*>,
    private val sheet: RentalCancelTripBottomSheet
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        flow.a(CancelTripResultHandler(sheet, 0))
    }
}
