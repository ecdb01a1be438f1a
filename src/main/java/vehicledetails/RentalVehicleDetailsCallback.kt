/*
 * Runs one fragment action chosen by kind. The actions are booking navigation, partner details,
 * opening the photo viewer at a fixed index, opening the partner profile deeplink, or decoding the
 * navigation arguments. Kinds 0 to 5 return Unit; any other kind returns the parsed
 * RentalVehicleDetailsArguments.
 */
package vehicledetails

import android.net.Uri
import com.cyteto.entity.navigation.rental.RentalVehicleDetailsArguments
import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import encoding.UrlEncoder
import com.cyteto.jatriuser.R

/**
 * Callback actions of [RentalVehicleDetailsFragment], selected by [kind].
 */
class RentalVehicleDetailsCallback(
    private val fragment: RentalVehicleDetailsFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val f = fragment
        return when (kind) {
            0 -> {
                f.navigateToBooking()
                Unit
            }
            1 -> {
                f.viewModel.partnerDetailsAction.invoke(
                    PartnerDetailsAction(f.vehicleArguments.partner_id)
                )
                Unit
            }
            // Kinds 2, 3 and 4 open the photo viewer at indexes 0, 1 and 2 respectively.
            2 -> {
                f.showPhotoViewer(0)
                Unit
            }
            3 -> {
                f.showPhotoViewer(1)
                Unit
            }
            4 -> {
                f.showPhotoViewer(2)
                Unit
            }
            5 -> {
                // The partner id is formatted into the deeplink string resource before it is
                // parsed as a Uri.
                val url = f.getString(R.string.deeplink_rental_partner_profile, f.vehicleArguments.partner_id)
                f.navigateUrl(Uri.parse(url), null, false)
                Unit
            }
            // Decodes the navigation argument into the vehicle details arguments
            else -> {
                // The navigation string is URL-decoded before gson converts it to the arguments
                // type.
                val jsonArgs = UrlEncoder.decode(f.navArgs.rentalVehicleDetailsArguments)
                f.gson.b(RentalVehicleDetailsArguments::class.java, jsonArgs)
            }
        }
    }
}
