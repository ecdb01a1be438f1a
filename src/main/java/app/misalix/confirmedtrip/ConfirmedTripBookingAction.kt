/*
 * Runs one of five booking-screen actions, chosen by the integer id fixed at construction and
 * using the booking payload captured with it. The state collector builds one instance for each
 * clickable view. Each click then runs invoke, which places a phone call, fires a navigation
 * action or opens a deep link built from a string resource.
 */
package app.misalix.confirmedtrip

import android.net.Uri
import com.cyteto.confirmed_trip_details.R
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import com.cyteto.entity.navigation.toMisaLixSafetyAndShareArguments
import com.cyteto.entity.navigation.toMisaLixVehicleDetailsArguments
import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity
import encoding.UrlEncoder
import launcher.callNumber
import navigation.NavigationHelper

class ConfirmedTripBookingAction(
    private val instance: MisaLixConfirmedTripDetailsFragment,
    private val payload: MisaLixBookingDetailsApiEntity,
    private val id: Int
) :
    Function0<Unit> {
    override fun invoke() {
        val payload = payload
        val instance = instance
        // Ids 1 to 3 navigate. Id 0 dials the driver's mobile, and every other id dials the
        // partner's, so an unexpected id falls through to calling the partner.
        when (id) {
            0 -> instance.requireActivity().callNumber(payload.driver.mobile)
            1 -> NavigationHelper.navigate(
                instance,
                ActionNavigateToSafetyAndShareBottomSheet(payload.toMisaLixSafetyAndShareArguments())
            )
            2 -> {
                // The vehicle arguments are turned into JSON and URL-encoded so they can be
                // formatted into the deep-link string resource as a single parameter.
                val json = instance.gson.toJson(payload.toMisaLixVehicleDetailsArguments())
                val uri = Uri.parse(
                    instance.getString(
                        R.string.booking_vehicle_details,
                        UrlEncoder.encode(json)
                    )
                )
                NavigationHelper.navigateToDeepLink(
                    instance,
                    uri,
                    null,
                    false
                )
            }

            // The governance-policies link carries only the partner id, which is formatted
            // straight into the resource string with no encoding step.
            3 -> {
                val uri = Uri.parse(
                    instance.getString(
                        R.string.booking_governance_policies,
                        payload.partner_id
                    )
                )
                NavigationHelper.navigateToDeepLink(
                    instance,
                    uri,
                    null,
                    false
                )
            }
            else -> instance.requireActivity().callNumber(payload.partner.mobile)
        }
    }
}
