/*
 * Click handler for the cancel-trip sheet. Code 1 gathers the chosen reason from the form and
 * sends a PostTripBookingCancelApi request through the bidding view model's navigator. Every other
 * code navigates back.
 */
package app.rental.bidding

import android.widget.RadioButton
import navigation.NavigationHelper
import app.rental.data.CancelTripParams
import com.cyteto.biding.RentalCancelTripBottomSheet
import ui.binding.canceltrip.CancelTripBinding

class CancelTripActions(
    private val sheet: RentalCancelTripBottomSheet,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> NavigationHelper.navigateBack(sheet)
            1 -> {
                val cancelTripBinding = sheet.binding as CancelTripBinding
                val selectedId = cancelTripBinding.reasonRadioGroup.getCheckedRadioButtonId()
                // With no radio button checked the group reports -1 and findViewById returns null,
                // so radioButton can be null.
                val radioButton = cancelTripBinding.rootLayout.findViewById<RadioButton>(selectedId)
                // Free text wins when the other-reason option is checked; otherwise the checked
                // button's label is used. With neither, toString on null gives the text "null".
                val reason = if (cancelTripBinding.otherReasonOption.isChecked()) {
                    cancelTripBinding.otherReasonInput.getText()
                } else {
                    radioButton?.getText()
                }.toString()
                val viewModel = sheet.biddingViewModelDelegate.value
                val bookingId = (sheet.tripStatusViewModelDelegate.value as RentalCancelTripBottomSheetArgs).bookingId
                // Records whether any radio button was checked, independent of which reason text
                // was chosen.
                val selected = radioButton != null
                val detailsParams = CancelTripParams(bookingId, reason, selected)
                viewModel.navigator.invoke(PostTripBookingCancelApi(detailsParams))
            }

            else -> NavigationHelper.navigateBack(sheet)
        }
    }
}
