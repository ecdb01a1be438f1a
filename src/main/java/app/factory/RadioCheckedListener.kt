/*
 * Handles radio-group selection changes for six screens, picking the branch by the mode given at
 * construction and casting target to that screen's class. Modes 0 and 2 show or hide an
 * other-reason input, 1 turns a ViewPager, 3 reports a payment choice, 4 switches the leaderboard
 * period and refetches, and the rest return a payment type. A target whose class doesn't match its
 * mode fails with a ClassCastException at the cast.
 */
package app.factory

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.lifecycle.actions.EmailAddressBottomSheet
import app.ui.state.LeaderboardRequest
import cancelbid.CancelBidBinding
import triphistory.binding.TripHistoryBinding
import com.cyteto.bid_details.MisaLixCancelBidBottomSheet
import com.cyteto.biding.RentalCancelTripBottomSheet
import com.cyteto.rewardsleaderboard.RewardsLeaderboardFragment
import com.cyteto.rewardsleaderboard.RewardsLeaderboardAction
import com.cyteto.trip_request.RentalPaymentMethodSelectBottomSheet
import com.cyteto.triphistory.TripHistoryHostFragment
import navigation.NavigationHelper
import paymentbinding.PaymentMethodBinding
import ui.binding.canceltrip.CancelTripBinding

class RadioCheckedListener(
    val target: Fragment,
    val mode: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                // MisaLixCancelBidBottomSheet: Show other input when "Other" is selected
                val sheet = target as com.cyteto.bid_details.MisaLixCancelBidBottomSheet
                (sheet.binding!! as CancelBidBinding).otherInputLayout.visibility = 
                    if ((sheet.binding!! as CancelBidBinding).otherRadio.isChecked) View.VISIBLE else View.GONE
            }
            1 -> {
                // TripHistoryHostFragment: Switch ViewPager page to match the checked radio button
                val fragment = target as TripHistoryHostFragment
                // Ids that match neither tab leave the current page unchanged.
                when (checkedId) {
                    (fragment.binding!! as TripHistoryBinding).firstTab.id -> (fragment.binding!! as TripHistoryBinding).viewPager.currentItem = 0
                    (fragment.binding!! as TripHistoryBinding).secondTab.id -> (fragment.binding!! as TripHistoryBinding).viewPager.currentItem = 1
                }
            }
            2 -> {
                // RentalCancelTripBottomSheet: Show other input when "Other" is selected
                val sheet = target as RentalCancelTripBottomSheet
                (sheet.binding!! as CancelTripBinding).otherInputLayout.visibility = 
                    if ((sheet.binding!! as CancelTripBinding).otherRadio.isChecked) View.VISIBLE else View.GONE
            }
            3 -> {
                // EmailAddressBottomSheet: Payment method selection (cash=2131230974)
                val sheet = target as EmailAddressBottomSheet
                // Exactly one id maps to CASH; every other id, including -1 when the group is
                // cleared, maps to DIGITAL.
                val paymentMethod = if (checkedId == 2131230974) "CASH" else "DIGITAL"
                sheet.paymentHandler(paymentMethod)
                // The handler receives the choice before the sheet is dismissed.
                sheet.dismissSheet()
            }
            4 -> {
                // RewardsLeaderboardFragment: Leaderboard period selection
                val fragment = target as RewardsLeaderboardFragment
                // An id outside these three keeps the previous period, and the fetch below still
                // runs with it.
                when (checkedId) {
                    2131231052 -> fragment.period = "daily"
                    2131232441 -> fragment.period = "weekly"
                    2131231506 -> fragment.period = "monthly"
                }
                fragment.viewModel
                    .refreshAction(RewardsLeaderboardAction.FetchLeaderboard(fragment.period))
            }
            else -> {
                // RentalPaymentMethodSelectBottomSheet: Set result with tag value
                val sheet = target as RentalPaymentMethodSelectBottomSheet
                // The checked button's tag becomes the "paymentType" result, which is set before
                // the sheet is dismissed.
                val radioButton = (sheet.binding!! as PaymentMethodBinding).radioGroup.findViewById<RadioButton>(checkedId)
                NavigationHelper.setResult(sheet, "paymentType", radioButton!!.tag)
                NavigationHelper.dismiss(sheet)
            }
        }
    }
}
