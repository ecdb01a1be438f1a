/*
 * When invoked with kind 0, it returns the sheet's arguments and throws if they are null; any
 * other kind returns the sheet itself.
 */
package app.rental.bidding

import com.cyteto.biding.RentalCancelTripBottomSheet

class FragmentArgumentsLambda(
    private val sheet: RentalCancelTripBottomSheet,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> sheet.getArguments()
            ?: throw IllegalStateException("Fragment " + sheet + " has null arguments")

        else -> sheet
    }
}
