/*
 * Maps an integer actionId to one operation on the confirmed trip fragment, performed when the
 * object is invoked. Ids 0 to 9 navigate, reload the booking, open a calendar insert, show a
 * bottom sheet or dial a number, and each returns Unit. Any other id returns the booking id as an
 * Int, so callers must cast the Any result. Several actions read fragment.bookingDetails and do
 * nothing while it is null.
 */
package app.rental.tripdetails

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import com.cyteto.entity.navigation.rental.toRentalVehicleDetailsArguments
import com.cyteto.tripdetails.R
import com.cyteto.tripdetails.RentalConfirmedTripDetailsFragment
import datetime.DateParser
import encoding.UrlEncoder
import util.UrlLauncher
import navigation.NavigationHelper

// Actions of the confirmed trip details screen, selected by actionId
class ConfirmedTripActionLambda(
    private val fragment: RentalConfirmedTripDetailsFragment,
    private val actionId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            0 -> {
                NavigationHelper.navigateUp(fragment)
                Unit
            }
            1 -> { // Reload the booking details
                val value = fragment.viewModel
                // A new FetchBookingDetailsApi built from the current tripId value is passed to
                // the view model's stateHandler.
                val api = FetchBookingDetailsApi(fragment.tripId.value)
                value.stateHandler(api)
                Unit
            }
            2 -> { // Open the vehicle details screen
                val x = fragment.bookingDetails
                if (x != null) {
                    // The details become vehicle-details arguments. They are serialised to JSON
                    // and then URL-encoded, so they fit as one value in the deep link format
                    // string.
                    val encodedData =
                        fragment.gson.toJson(x.toRentalVehicleDetailsArguments())

                    val openCarDetailsActionString =
                        fragment.getString(
                            R.string.actionOpenRentalVehicleDetails,
                            UrlEncoder.encode(encodedData)
                        )
                    NavigationHelper.navigate(
                        fragment,
                        Uri.parse(openCarDetailsActionString),
                        null,
                        false
                    )
                }
                Unit
            }
            3 -> { // Add the trip to the calendar
                val x = fragment.bookingDetails
                if (x != null) {
                    // The insert intent carries the title, location, description and start time as
                    // CalendarContract extras; no end time is set.
                    val calendarIntent = Intent(Intent.ACTION_INSERT).apply {
                        data = CalendarContract.Events.CONTENT_URI
                        putExtra(
                            CalendarContract.Events.TITLE,
                            fragment.getString(R.string.msg_rental_trip_from_s8s)
                        )
                        putExtra(CalendarContract.Events.EVENT_LOCATION, x.pick_address)
                        // A non-empty via address selects the three-address description. An empty
                        // one uses only the pickup and drop addresses.
                        val description = if (x.via_address.isNotEmpty()) {
                            fragment.getString(
                                R.string.rental_trip_confirmed_calendar_description_with_via,
                                x.pick_address,
                                x.via_address,
                                x.drop_address
                            )
                        } else {
                            fragment.getString(
                                R.string.rental_trip_confirmed_calendar_description,
                                x.pick_address,
                                x.drop_address
                            )
                        }
                        putExtra(CalendarContract.Events.DESCRIPTION, description)

                        // date_time is parsed by DateParser and converted to milliseconds, the
                        // unit EXTRA_EVENT_BEGIN_TIME takes.
                        val tripStartDateTime = DateParser.parse(x.date_time)
                        val tripStartTime = tripStartDateTime.toMillis()
                        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, tripStartTime)
                    }
                    fragment.startActivity(calendarIntent)
                }
                Unit
            }
            4 -> { // Open the bookings list
                NavigationHelper.navigate(
                    fragment,
                    Uri.parse(fragment.getString(R.string.actionOpenMainScreenWithBookings)),
                    null,
                    false
                )
                Unit
            }
            5 -> {
                // Each invocation creates a new bottom sheet instance and shows it in the child
                // fragment manager under a fixed tag.
                RentalShareSafetyBottomSheet().show(
                    fragment.childFragmentManager,
                    "RentalShareSafetyBottomSheet"
                )
                Unit
            }
            6 -> {
                val x = fragment.bookingDetails
                if (x != null) {
                    // The owner's id is substituted into the actionViewRentalTotalDistance link
                    // string.
                    NavigationHelper.navigate(
                        fragment,
                        Uri.parse(
                            fragment.getString(R.string.actionViewRentalTotalDistance, x.owner.id)
                        ),
                        null,
                        false
                    )
                }
                Unit
            }
            7 -> { // Call the owner
                // Dials the owner's mobile number only when details are loaded.
                fragment.bookingDetails?.let { bookingDetails ->
                    UrlLauncher.openDialer(fragment.requireActivity(), bookingDetails.owner.mobile)
                }
                Unit
            }
            8 -> { // Call the driver, if one is assigned
                // Nothing is dialed if the details are not loaded or no driver is set.
                fragment.bookingDetails?.let { bookingDetails ->
                    bookingDetails.driver?.let { driver ->
                        UrlLauncher.openDialer(fragment.requireActivity(), driver.mobile)
                    }
                }
                Unit
            }
            9 -> { // Call the helpline
                UrlLauncher.openDialer(
                    fragment.requireActivity(), fragment.getString(R.string.helpline_number)
                )
                Unit
            }
            else -> { // Booking id: the notification target if numeric, else the navigation argument
                // With toIntOrNull, a missing, empty or non-numeric target falls back to the
                // activity view model delegate's value, which must be a LoadAction or the cast
                // throws. For example, "17" yields 17, while "abc" uses the LoadAction id.
                val id = fragment.arguments?.getString("notificationTarget")?.toIntOrNull()
                    ?: (fragment.activityViewModelDelegate.value as LoadAction).id
                id
            }
        }
    }
}
