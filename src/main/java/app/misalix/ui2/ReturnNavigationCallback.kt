/*
 * Opens a return-trip screen from the home fragment. It serializes the arguments with the
 * fragment's Gson, URL-encodes the JSON into a deep-link string resource and navigates to the
 * parsed Uri. Both modes follow the same steps and differ only in the argument type and the link
 * resource.
 */
package app.misalix.ui2

import android.net.Uri
import com.cyteto.entity.navigation.ReturnTripBiddingArgsEntity
import com.cyteto.entity.navigation.ReturnTripVehicleDetailsArguments
import com.cyteto.returntriphome.MisaLixHomeFragment
import encoding.UrlEncoder
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

// Mode 0 opens the vehicle details screen, any other mode opens the bidding screen.
internal class ReturnNavigationCallback(
    private val fragment: MisaLixHomeFragment,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(args: Any?) {
        when (mode) {
            0 -> {
                // In mode 0, args must be ReturnTripVehicleDetailsArguments; any other type throws
                // at the cast.
                val vehicleDetailsArguments = args as ReturnTripVehicleDetailsArguments
                // canNavigate is set to false before navigating, and nothing here sets it back to
                // true.
                fragment.canNavigate = false
                val json = fragment.gson.toJson(vehicleDetailsArguments)
                val deepLink = fragment.getString(R.string.deeplink_return_vehicle_details, UrlEncoder.encode(json))
                NavigationHelper.navigate(fragment, Uri.parse(deepLink), null, false)
            }
            else -> {
                val returnTripBiddingArgsEntity = args as ReturnTripBiddingArgsEntity
                fragment.canNavigate = false
                val json = fragment.gson.toJson(returnTripBiddingArgsEntity)
                val deepLink = fragment.getString(R.string.deeplink_return_bid, UrlEncoder.encode(json))
                NavigationHelper.navigate(fragment, Uri.parse(deepLink), null, false)
            }
        }
    }
}
