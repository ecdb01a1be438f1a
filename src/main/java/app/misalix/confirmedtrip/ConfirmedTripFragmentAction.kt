/*
 * Dispatches the confirmed-trip fragment's screen-level actions by integer id. The ids cover
 * leaving after a verified trip, retrying the details fetch, going back, confirming trip
 * verification, calling the hotline and opening the contact page. Unlike the booking actions it
 * needs no payload, because it reads the booking and target ids from the fragment itself. The
 * collector uses id 1 as the error-layout retry and runs id 0 when verification succeeds.
 */
package app.misalix.confirmedtrip

import dialog.AlertDialogHelper
import request.PageRequest
import android.net.Uri
import com.cyteto.confirmed_trip_details.R
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import launcher.callNumber
import navigation.NavigationHelper
import config.AppFlags

class ConfirmedTripFragmentAction(
    private val instance: MisaLixConfirmedTripDetailsFragment,
    private val id: Int
) :
    Function0<Unit> {
    override fun invoke() {
        val instance = instance

        when (id) {
            0 -> {
                // The shared flag is set before navigating away, so it is already true when the
                // deep link is handled.
                AppFlags.tripVerified = true
                val uri =
                    Uri.parse(instance.getString(R.string.booking_governer, instance.bookingId))
                NavigationHelper.navigateToDeepLink(
                    instance,
                    uri,
                    R.id.action_rental_return_confirmed_trip_details_to_toolbarDashboardFragment,
                    true
                )
            }

            1 -> {
                // This retry re-sends the details fetch for the same target id. Its result comes
                // back through the collector's booking-details branch.
                instance.viewModel.actionHandler(
                    TripDetailsFetchAction(
                        instance.targetId
                    )
                )
            }

            2 -> NavigationHelper.navigateUp(instance)

            3 -> {
                // The verify request goes out only from the positive-button callback, so
                // cancelling sends nothing. Its result reaches the collector's trip-verify branch,
                // where success runs id 0 of this class.
                AlertDialogHelper.showDialog(instance.requireActivity(), instance.getString(R.string.verify_trip), instance.getString(R.string.verify_trip_message), instance.getString(R.string.cancel), instance.getString(R.string.yes), {
                    instance.viewModel.actionHandler(PostTripVerifyApiRequest(PageRequest(instance.targetId, 1)))
                }, null)
            }

            4 -> instance.requireActivity()
                .callNumber(instance.getString(R.string.hotline_number))
            else -> {
                val uri = Uri.parse(instance.getString(R.string.contact_us_url))
                NavigationHelper.navigateToDeepLink(instance, uri, null, false)
            }
        }
    }
}
