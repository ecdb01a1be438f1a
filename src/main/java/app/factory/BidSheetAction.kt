/*
 * Runs one of two click actions on the cancel-bid sheet, picked by mode. Mode 0 closes the sheet.
 * Any other value reads the checked reason from its CancelBidBinding and, if the reason is valid,
 * sends a PostCancelBiddingApi action to the sheet's view model.
 */
package app.factory

import android.widget.RadioButton
import request.BidCancelParams
import cancelbid.CancelBidBinding
import com.cyteto.bid_details.MisaLixCancelBidBottomSheet
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

class BidSheetAction(
    val sheet: MisaLixCancelBidBottomSheet,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Dismiss the bottom sheet
                NavigationHelper.dismiss(sheet)
            }
            else -> {
                // Get selected radio button and process cancel
                val radioGroup = (sheet.binding!! as CancelBidBinding).radioGroup
                val selectedId = radioGroup.checkedRadioButtonId
                val selectedRadio = (sheet.binding!! as CancelBidBinding).radioContainer.findViewById<RadioButton>(selectedId)
                
                // Null means no button under radioContainer matches the checked id, so the user is
                // prompted instead of a request being sent.
                if (selectedRadio == null) {
                    sheet.showToast(sheet.getString(R.string.select_a_reason))
                } else {
                    // When the Other button is picked, the typed text becomes the reason; any
                    // other button contributes its visible label.
                    val reason = if (selectedRadio == (sheet.binding!! as CancelBidBinding).otherRadio) {
                        (sheet.binding!! as CancelBidBinding).otherInput.text.toString()
                    } else {
                        selectedRadio.text.toString()
                    }
                    
                    // An empty reason stops here with a toast and sends nothing, for example when
                    // Other is checked and the input is blank.
                    if (reason.isNotEmpty()) {
                        val args = BidCancelParams(sheet.navArgs.value.bidId, reason)
                        sheet.viewModel.value.actionHandler(PostCancelBiddingApi(args))
                    } else {
                        sheet.showToast(sheet.getString(R.string.write_your_reason))
                    }
                }
            }
        }
    }
}
