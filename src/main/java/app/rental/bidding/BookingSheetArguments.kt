/*
 * Supplier for the booking-details sheet. Kind 0 returns the bidding fragment's back-stack entry
 * from the sheet's nav controller, and every other kind returns the sheet's argument Bundle.
 */
package app.rental.bidding

import android.os.Bundle
import com.cyteto.biding.RentalBookingDetailsBottomSheet
import androidx.navigation.fragment.NavHostFragment
import com.cyteto.jatriuser.R

class BookingSheetArguments(
    private val sheet: RentalBookingDetailsBottomSheet,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // getBackStackEntry throws IllegalArgumentException when that destination is not on
            // the back stack.
            0 -> NavHostFragment.findNavController(sheet).getBackStackEntry(R.id.rentalBiddingFragment)
            else -> {
                val args: Bundle? = sheet.arguments
                // Missing arguments fail here rather than returning null.
                args ?: throw IllegalStateException("Fragment " + sheet + " has null arguments")
            }
        }
    }
}
