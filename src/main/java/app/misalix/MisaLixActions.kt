/*
 * Maps an integer kind to one fragment action: going back, opening the image viewer at index 0, 1
 * or 2, following the partner profile or return-bid deep link, building
 * MisaLixVehicleDetailsArguments from the navigation string, or sending PartnerAction to the view
 * model. Every branch returns Unit except kind 6, which returns the arguments object. Any kind
 * outside 0 to 6 falls to the partner action.
 */
package app.misalix

import android.net.Uri

import app.encoding.encodeURIComponent
import app.encoding.encodeURLPath
import navigation.NavigationHelper

import com.cyteto.entity.navigation.MisaLixVehicleDetailsArguments
import com.cyteto.entity.navigation.toMisaLixBiddingArguments
import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsFragment
import com.cyteto.jatriuser.R

class MisaLixActions(val fragment: MisaLixVehicleDetailsFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                NavigationHelper.navigateBack(fragment)
                Unit
            }

            1 -> {
                fragment.showImageViewer(0)
                Unit
            }

            2 -> {
                fragment.showImageViewer(1)
                Unit
            }

            3 -> {
                fragment.showImageViewer(2)
                Unit
            }

            4 -> {
                val partnerUserId = fragment.args.partner_id
                val url = fragment.getString(R.string.deeplink_rental_partner_profile, partnerUserId)
                NavigationHelper.navigate(fragment, Uri.parse(url), null, false)
                Unit
            }

            5 -> {
                // The bidding arguments become JSON and are URI-encoded, so the whole object fills
                // a single slot in the deep link template.
                val urlEncodedDetails = fragment.gson.toJson(fragment.args.toMisaLixBiddingArguments())
                val createRentalBid = fragment.getString(R.string.deeplink_return_bid, urlEncodedDetails.encodeURIComponent())
                NavigationHelper.navigate(fragment, Uri.parse(createRentalBid), null, false)
                Unit
            }

            // The navigation string goes through encodeURLPath before use. The result is cast, so
            // anything other than MisaLixVehicleDetailsArguments throws ClassCastException.
            6 -> fragment.gson.b(
                MisaLixVehicleDetailsArguments::class.java,
                fragment.navArgs.vehicleDetailsArgs.encodeURLPath()
            ) as MisaLixVehicleDetailsArguments

            else -> {
                fragment.viewModel.onAction(PartnerAction(fragment.args.partner_id))
                Unit
            }
        }
    }
}
