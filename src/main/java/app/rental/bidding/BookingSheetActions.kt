/*
 * Click handler for the booking-details sheet, where the action code picks the outcome. Code 0
 * opens the cancel-trip sheet for the current booking, code 1 calls the sheet's g, and code 2
 * opens the insurance-policy deep link. Any other code asks the bidding view model's navigator to
 * fetch the booking details.
 */
package app.rental.bidding

import android.net.Uri
import navigation.NavigationHelper
import com.cyteto.biding.RentalBookingDetailsBottomSheet
import com.cyteto.jatriuser.R

class BookingSheetActions(
    private val sheet: RentalBookingDetailsBottomSheet,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                // The cast assumes the details delegate holds this sheet's navigation args; any
                // other value throws ClassCastException.
                val detailsArgs = sheet.detailsViewModelDelegate.value as RentalBookingDetailsBottomSheetArgs
                NavigationHelper.navigateTo(
                    sheet,
                    ActionOpenRentalCancelTripBottomSheet(detailsArgs.bookingId)
                )
            }

            1 -> sheet.g()

            2 -> {
                NavigationHelper.navigateDeepLink(
                    sheet,
                    Uri.parse(sheet.getString(R.string.deep_link_insurance_policy)),
                    null,
                    false
                )
            }

            else -> {
                val viewModel = sheet.biddingViewModelDelegate.value
                val detailsArgs = sheet.detailsViewModelDelegate.value as RentalBookingDetailsBottomSheetArgs
                viewModel.navigator.invoke(
                    FetchBookingDetailsApi(detailsArgs.bookingId)
                )
            }
        }
    }
}
