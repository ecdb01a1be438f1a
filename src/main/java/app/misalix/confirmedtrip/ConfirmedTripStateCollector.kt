/*
 * Renders state emitted by the fragment's flows onto the confirmed-trip binding, with the integer
 * id choosing which kind of state is expected. Under id 0 it takes booking-details results. An
 * error shows the API error layout with a retry action, and a loading state passes its flag to
 * that layout. A success fills the vehicle, partner, driver and address views and wires click
 * actions that carry the payload. Any other id takes trip-verify results, showing the message on
 * failure and running the fragment's verified action on success. Both branches cast the emitted
 * value without checking, so each collector must be attached to a flow of the matching type.
 */
package app.misalix.confirmedtrip

import android.view.View
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.confirmed_trip_details.R
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import databinding.ConfirmedTripDetailsBinding
import datetime.DateFormatter
import datetime.DateParser
import android.view.View as AndroidView
import android.widget.ImageView
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import androidx.core.content.ContextCompat as ContextColors

/**
 * The id is a val, so one collector handles one kind of result for its whole life.
 */
class ConfirmedTripStateCollector(
    private val instance: MisaLixConfirmedTripDetailsFragment,
    private val id: Int
) : FlowCollector<Any?> {

    override suspend fun emit(newData: Any?) {
        // If the value is null or of the wrong type for this id, the cast below throws instead of
        // skipping it.
        when (id) {
            0 -> {
                when (val value = newData as BookingDetailsResult) {
                    is BookingDetailsApiError -> {
                        // The action passed here is fragment action 1, which re-sends the details
                        // fetch, so the error layout's button acts as a retry.
                        ConstraintLayout.q(
                            (instance.binding!! as ConfirmedTripDetailsBinding).apiErrorLayout,
                            instance.getString(R.string.something_went_wrong_please_try_after_some_time),
                            value.message,
                            instance.getString(R.string.nav_home),
                            ConfirmedTripFragmentAction(
                                instance,
                                1
                            ),
                            4021
                        )
                    }

                    is BookingDetailsApiSuccess -> {
                        // Clicks map views to booking action ids. The vehicle image opens vehicle
                        // details (2), and the partner avatar opens governance policies (3).
                        // textView47 calls the partner through the else branch (4),
                        // constraintLayout46 calls the driver (0), and constraintLayout49 opens
                        // safety-and-share (1). Every binding access re-reads binding with !!, so
                        // this branch throws if the binding is null when a success arrives. Each
                        // image URL is imageBaseUrl plus a path. The vehicle uses its first photo,
                        // or an empty path when the photo list is empty, which leaves only the
                        // base URL. The insurance row shows only when insuranceFee is above 0.
                        val payload = value.data
                        (instance.binding!! as ConfirmedTripDetailsBinding).data.circleImageView19.applyClickWithThrottle(
                            ConfirmedTripBookingAction(
                                instance,
                                payload,
                                2
                            )
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.circleImageView20.applyClickWithThrottle(
                            ConfirmedTripBookingAction(
                                instance,
                                payload,
                                3
                            )
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.textView47.applyClickWithThrottle(
                            ConfirmedTripBookingAction(
                                instance,
                                payload,
                                4
                            )
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.constraintLayout46.applyClickWithThrottle(
                            ConfirmedTripBookingAction(
                                instance,
                                payload,
                                0
                            )
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.constraintLayout49.applyClickWithThrottle(
                            ConfirmedTripBookingAction(
                                instance,
                                payload,
                                1
                            )
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).bookingId.text =
                            instance.getString(R.string.trip_id, payload.booking_id)
                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.insuranceRequired.visibility =
                            if (payload.insuranceFee > 0) View.VISIBLE else View.GONE
                        (instance.binding!! as ConfirmedTripDetailsBinding).addressContainer.boardingPoint.text =
                            payload.user_pick_address
                        (instance.binding!! as ConfirmedTripDetailsBinding).addressContainer.destination.text =
                            payload.user_drop_address
                        (instance.binding!! as ConfirmedTripDetailsBinding).data.circleImageView19.setImage(
                            instance.imageBaseUrl + payload.vehicle.photos.firstOrNull().orEmpty(),
                            R.drawable.circle_placeholder
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).data.textView46.text =
                            payload.vehicle.brand_name
                        (instance.binding!! as ConfirmedTripDetailsBinding).data.registrationNumber.text =
                            payload.vehicle.registration_number
                        (instance.binding!! as ConfirmedTripDetailsBinding).data.tripCar.text = instance.getString(
                            R.string.car_model_and_seat,
                            payload.vehicle.model,
                            payload.vehicle.type,
                            payload.vehicle.seat
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).data.tripOnDateTime.text = DateFormatter.format(
                            DateParser.parse(payload.trip_date_time),
                            "dd MMM yyyy hh:mm a",
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).data.approximateFare.text =
                            instance.getString(R.string.rental_return_taka_sign_format, payload.sub_total_amount)

                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.circleImageView20.setImage(
                            instance.imageBaseUrl + payload.partner.avatar,
                            R.drawable.circle_placeholder
                        )
                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.textView44.text =
                            payload.partner.name

                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.textView45.text =
                            payload.partner.address

                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.partnerRating.text =
                            instance.getString(R.string.rating_format, payload.partner.rating)

                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.guide1.visibility =
                            if (payload.driver.name.length > 0) View.VISIBLE else View.GONE

                        (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.guide2.visibility =
                            if (payload.driver.name.length == 0) View.VISIBLE else View.GONE

                        // The driver views are filled only when the driver name is non-empty,
                        // which matches the guide1/guide2 visibility set just above. There is no
                        // else branch, so with an empty name these views keep whatever an earlier
                        // emission set. The mobile number is split on "+88" and element 1 is
                        // shown, so "+880100" displays as "0100". A number without "+88" yields a
                        // single element, and getOrElse then shows it unchanged.
                        if (payload.driver.name.length > 0) {
                            (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.imageView25.setImage(
                                instance.imageBaseUrl + payload.driver.avatar,
                                R.drawable.circle_placeholder
                            )
                            (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.driverName.text =
                                payload.driver.name
                            (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.driverMobile.text =
                                payload.driver.mobile.split("+88").getOrElse(1) { payload.driver.mobile }
                            (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.textView47.backgroundTintList =
                                ContextColors.getColorStateList(
                                    instance.requireContext(),
                                    R.color.red
                                )
                            (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.textView47.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.call_ic, 0, 0, 0
                            )
                            (instance.binding!! as ConfirmedTripDetailsBinding).driverInfoContainer.textView47.setTextColor(
                                instance.requireContext().getColor(R.color.white)
                            )
                        }
                    }

                    is BookingLoadingState -> {
                        // The loading state passes only its isLoading flag, and it goes to the
                        // same apiErrorLayout that the error case uses.
                        ConstraintLayout.s(
                            (instance.binding!! as ConfirmedTripDetailsBinding).apiErrorLayout,
                            value.isLoading
                        )
                    }
                }
            }

            else -> {
                // Any non-zero id lands here and expects trip-verify results only.
                when (val value = newData as TripVerifyResult) {
                    is TripVerifyApiError -> {
                        instance.showMessage(value.message)
                    }

                    is TripVerifyApiSuccess -> {
                        // Success builds fragment action 0 and invokes it at once with the
                        // trailing call. That action sets the verified flag and deep-links away
                        // from the screen.
                        ConfirmedTripFragmentAction(instance, 0)()
                    }
                }
            }
        }
    }
}

// The screen's click and image helpers, under the names the collector calls.
private fun AndroidView.applyClickWithThrottle(action: () -> Unit) = ImageLoader.setOnSingleClickListener(this, action)

/**
 * Both helpers only forward to ImageLoader. Every click action wired above goes through
 * applyClickWithThrottle.
 */
private fun ImageView.setImage(url: String, placeholder: Int) = ImageLoader.load(this, url, placeholder)
