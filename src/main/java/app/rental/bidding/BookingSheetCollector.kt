package app.rental.bidding

import U8.a
import R8.B_2
import U8.q_2
import app.factory.ActionLambda
import com.cyteto.biding.RentalBookingDetailsBottomSheet

class BookingSheetCollector(
    private val flow: q_2<*>,
    private val sheet: RentalBookingDetailsBottomSheet
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        flow.a(ActionLambda(sheet, 3))
    }
}
