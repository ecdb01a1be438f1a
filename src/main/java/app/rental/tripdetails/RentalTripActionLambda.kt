/*
 * Runs one of eleven trip screen actions each time it is invoked as a no-argument function, chosen
 * by an integer code fixed at construction. Most actions read the fragment's rentalBookingDetails
 * and then either fill a string-resource deep-link template opened through NavigationHelper or
 * open the dialer with a phone number. Code 0 returns a booking id; every other code returns Unit.
 */
package app.rental.tripdetails

import android.net.Uri
import com.cyteto.entity.navigation.rental.toRentalVehicleDetailsArguments
import com.cyteto.tripdetails.R
import com.cyteto.tripdetails.RentalInProgressTripDetailsFragment
import navigation.NavigationHelper
import app.util.IdParser
import encoding.UrlEncoder
import util.UrlLauncher

class RentalTripActionLambda(
    private val fragment: RentalInProgressTripDetailsFragment,
    private val actionType: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Codes 0 through 9 select named actions; any other value, negative or above 9, falls to
        // the driver call.
        return when (actionType) {
            0 -> { // getBookingIdFromNotification
                val notificationTarget = fragment.arguments?.getString("notificationTarget")
                // Falls back to the view model's bookingId when the arguments, the
                // notificationTarget key or the parsed id is null.
                val notificationBookingId = notificationTarget?.let { IdParser.parseId(it) }
                notificationBookingId ?: fragment.viewModelDelegate.value.bookingId
            }
            1 -> { // callCustomerCareNumber
                UrlLauncher.openDialer(fragment.requireActivity(), fragment.getString(R.string.customer_care_number))
                Unit
            }
            2 -> { // reviewCurrentBooking
                // With no booking details loaded, this and the other details-based actions do
                // nothing and still return Unit.
                fragment.rentalBookingDetails?.let { details ->
                    val url = fragment.getString(
                        R.string.rental_review_rental_booking,
                        details.id,
                        details.sub_total_amount,
                        details.owner.id
                    )
                    NavigationHelper.openUri(fragment, Uri.parse(url), null, false)
                }
                Unit
            }
            3 -> { // fetchBookingDetails
                // Re-requests booking details for the trip id argument through the view model's
                // state handler.
                fragment.viewModel.stateHandler(FetchBookingDetailsApi(fragment.tripIdArgument))
                Unit
            }
            4 -> { // navigateBackToPreviousFragment
                NavigationHelper.navigateBack(fragment)
                Unit
            }
            5 -> { // onExtendRentalBooking
                fragment.rentalBookingDetails?.let { details ->
                    val vehicleDetailsJson = fragment.gson.toJson(details.toRentalVehicleDetailsArguments())
                    val url = fragment.getString(
                        R.string.rental_extend_rental_booking,
                        UrlEncoder.encode(vehicleDetailsJson)
                    )
                    NavigationHelper.openUri(fragment, Uri.parse(url), null, false)
                }
                Unit
            }
            6 -> { // onHowItWorksClick
                val url = fragment.getString(R.string.how_to_book_a_ride_url)
                NavigationHelper.openUri(fragment, Uri.parse(url), null, false)
                Unit
            }
            7 -> { // onShareRideWithMyContactClick
                // Each tap creates a new sheet and shows it on the child fragment manager under a
                // fixed tag.
                RentalShareSafetyBottomSheet().show(fragment.childFragmentManager, "RentalShareSafetyBottomSheet")
            }
            8 -> { // onInvoiceClick
                fragment.rentalBookingDetails?.let { details ->
                    NavigationHelper.openUri(fragment, Uri.parse(fragment.getString(R.string.rental_booking_invoice, details.id)), null, false)
                }
                Unit
            }
            9 -> { // onCallOwnerClick
                fragment.rentalBookingDetails?.let { details ->
                    UrlLauncher.openDialer(fragment.requireActivity(), details.owner.mobile)
                }
                Unit
            }
            else -> { // onCallDriverClick
                // Dials only when both booking details and a driver are present.
                fragment.rentalBookingDetails?.let { details ->
                    details.driver?.let { driver ->
                        UrlLauncher.openDialer(fragment.requireActivity(), driver.mobile)
                    }
                }
                Unit
            }
        }
    }
}
