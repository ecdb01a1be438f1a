/*
 * Handles trip history callbacks for the fragment. Code 0 treats the argument as a trip id and
 * opens that trip's details deep link. Any other code treats the argument as a Boolean and, when
 * it is true, sends ResetAction to the view model.
 */
package triphistory.rental

import android.net.Uri
import com.cyteto.triphistory.rentaltrip.RentalTripHistoryViewModel
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

class RentalTripHistoryAction(
    private val fragment: RentalTripHistoryFragment,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                // This cast throws if the argument is not an Int.
                val tripId = arg as Int
                NavigationHelper.openDeepLink(
                    fragment,
                    Uri.parse(fragment.getString(R.string.deeplink_rental_past_trip_details, tripId)),
                    null,
                    false
                )
            }
            else -> {
                val isReady = arg as Boolean
                if (isReady) {
                    val model: RentalTripHistoryViewModel = fragment.viewModel
                    model.eventHandler.invoke(ResetAction)
                }
            }
        }
    }
}
