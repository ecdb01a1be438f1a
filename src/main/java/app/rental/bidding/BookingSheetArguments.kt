package app.rental.bidding

import android.os.Bundle
import com.cyteto.biding.RentalBookingDetailsBottomSheet
import i8.b_2

class BookingSheetArguments(
    private val sheet: RentalBookingDetailsBottomSheet,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> b_2.h(sheet).f(2131231886)
            else -> {
                val args: Bundle? = sheet.arguments
                args ?: throw IllegalStateException("Fragment " + sheet + " has null arguments")
            }
        }
    }
}
