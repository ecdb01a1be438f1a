/*
 * Maps an integer actionId to one operation on the completed trip fragment, run each time the
 * object is invoked. Id 0 returns a booking id as an Int. Ids 1 to 4 reload, navigate or dial and
 * return Unit, so callers must cast the Any result themselves. Any other id falls through to
 * opening the bookings list.
 */
package app.rental.tripdetails

import android.net.Uri
import com.cyteto.entity.navigation.rental.toRentalWelneLiaArguments
import com.cyteto.tripdetails.R
import com.cyteto.tripdetails.RentalCompletedTripDetailsFragment
import encoding.UrlEncoder
import util.UrlLauncher
import navigation.NavigationHelper

// Actions of the completed trip details screen, selected by actionId
class CompletedTripActionLambda(
    private val fragment: RentalCompletedTripDetailsFragment,
    private val actionId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (actionId) {
            0 -> { // Booking id: the notification target if present, else the navigation argument
                val target = fragment.arguments?.getString("notificationTarget")
                return if (target.isNullOrEmpty()) {
                    (fragment.activityViewModelDelegate.value as BidRefreshRequest).id
                } else {
                    // The target is read again and parsed with toInt, so "42" yields 42. The -1 is
                    // reached only if this second read returns null.
                    fragment.arguments?.getString("notificationTarget")?.toInt() ?: -1
                }
            }

            1 -> {
                fragment.fetchBookingDetails()
                Unit
            }

            2 -> { // Go back, reporting a submitted review to the previous screen
                // The result is stored only when a review was submitted; otherwise the screen is
                // left without setting one.
                if (fragment.reviewSubmitted) {
                    NavigationHelper.setNavigationResult(fragment, "isReviewSubmitted", true)
                }
                NavigationHelper.navigateUp(fragment)
                Unit
            }

            3 -> { // Open the trip review screen
                val x = fragment.bookingDetails
                // Without loaded booking details nothing happens. Otherwise the details become
                // review arguments, are serialised to JSON, URL-encoded and substituted into the
                // deep link string.
                if (x != null) {
                    val encodedData =
                        fragment.gson.toJson(x.toRentalWelneLiaArguments())
                    NavigationHelper.navigate(
                        fragment,
                        Uri.parse(
                            fragment.getString(
                                R.string.actionOpenRentalWelneLia,
                                UrlEncoder.encode(encodedData)
                            )
                        ),
                        null,
                        false
                    )
                }
                Unit
            }

            4 -> { // Call the helpline
                UrlLauncher.openDialer(
                    fragment.requireActivity(),
                    fragment.getString(R.string.helpline_number)
                )
                Unit
            }

            else -> { // Open the bookings list
                NavigationHelper.navigate(
                    fragment,
                    Uri.parse(fragment.getString(R.string.actionOpenMainScreenWithBookings)),
                    null,
                    false
                )
                Unit
            }
        }
    }
}
