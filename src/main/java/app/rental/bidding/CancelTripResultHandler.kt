/*
 * Reacts to values for the cancel-trip sheet according to kind. Kind 0 reads UiState: a dismiss
 * event logs the cancel, sets the global trip-cancelled flag, shows a snackbar and deep-links
 * home. A submit event shows its message and goes back, and a cancel event toggles the submit
 * button's loading state. Any other kind reads NetworkState and shows a toast. Values matching no
 * branch throw NoWhenBranchMatchedException.
 */
package app.rental.bidding

import U8.g_2
import android.net.Uri
import config.AppFlags
import navigation.NavigationHelper
import app.network.NetworkAvailable
import app.network.NetworkLost
import app.network.NetworkState
import com.cyteto.biding.RentalCancelTripBottomSheet
import ui.binding.canceltrip.CancelTripBinding
import kotlin.NoWhenBranchMatchedException
import com.cyteto.jatriuser.R

class CancelTripResultHandler(
    private val sheet: RentalCancelTripBottomSheet,
    private val kind: Int
) : g_2<Any?> {
    override suspend fun b(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a UiState throws ClassCastException before any branch runs.
                val state = value as UiState
                if (state is BidDismissEvent) {
                    app.analytics.AnalyticsHolder.instance.logEvent("rental_trip_cancel", null)
                    AppFlags.tripCancelled = true
                    sheet.showSnackbar(sheet.getString(R.string.rental_trip_cancelled_message))
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(sheet.getString(R.string.deep_link_home)), 2131231552, true)
                } else if (state is BidSubmitEvent) {
                    val submitState = (state as BidSubmitEvent).message
                    sheet.showSnackbar(submitState)
                    NavigationHelper.navigateBack(sheet)
                } else if (state is BidCancelEvent) {
                    val cancelState = (state as BidCancelEvent).isLoading
                    val binding = sheet.binding as CancelTripBinding
                    val submitButton = binding.submitButton
                    sheet.setLoading(cancelState, submitButton)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val state = value as NetworkState
                // Network loss shows the select-a-reason toast and returns early. Only
                // NetworkAvailable reaches the write-your-reason toast below, and any other state
                // throws.
                if (state == NetworkLost) {
                    sheet.showToast(sheet.getString(R.string.select_a_reason))
                    return
                }
                if (state != NetworkAvailable) {
                    throw NoWhenBranchMatchedException()
                }
                sheet.showToast(sheet.getString(R.string.write_your_reason))
            }
        }
    }
}
