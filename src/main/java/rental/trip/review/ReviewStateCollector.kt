/*
 * Flow collector that drives the review screen from one of two streams, chosen by actionId. Id 0
 * renders ReviewUiState values (loading, active promo code, price range and price error) onto the
 * layout binding. Any other id handles ReviewEvent values. A booking-created event logs an
 * analytics event built from the shown place texts, the request arguments and the displayed fare
 * and promo code, then sets AppFlags.bookingCreated and opens the order page for the new booking.
 */
package rental.trip.review

import android.net.Uri
import android.view.View
import analytics.EventParams
import app.analytics.AnalyticsHolder
import com.elvovel.textview.TextViewRegular
import com.cyteto.trip_request_booking_review.R
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment
import config.AppFlags
import databinding.RentalTripRequestReviewLayoutBinding as FragmentTripRequestBookingBinding
import rental.trip.review.textOf
import navigation.NavigationHelper
import kotlinx.coroutines.flow.FlowCollector

class ReviewStateCollector(
    private val fragment: RentalTripRequestReviewFragment,
    private val actionId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (actionId) {
            0 -> {
                // The cast throws ClassCastException if a mode-0 collector receives anything other
                // than a ReviewUiState. On a price error, the message and ReviewFragmentAction id
                // 0, which calls submitTripRequest, are passed to rootFrameLayout.p.
                val state = value as ReviewUiState
                when (state) {
                    is LoadingState ->
                        (fragment.binding as FragmentTripRequestBookingBinding).rootFrameLayout.r(
                            state.isLoading,
                        )

                    is ActivePromoCode -> {
                        val promoCodeEntity = state.data
                        val binding = (fragment.binding as FragmentTripRequestBookingBinding)
                        // An empty promoCode leaves the layout and fragment.promoCodeDetails as
                        // they were, so no code is shown as applied.
                        if (promoCodeEntity.promoCodeDetails.promoCode.isNotEmpty()) {
                            binding.beforePromoCodeAddGroup.visibility = View.GONE
                            binding.afterPromoCodeAddGroup.visibility = View.VISIBLE
                            binding.tripRequestBookingReviewDetailsEstimatedPriceCheckMarkImageView.text =
                                promoCodeEntity.promoCodeDetails.promoCode
                            // Storing the details here is what makes ReviewFragmentAction id 2
                            // send this code with the trip request.
                            fragment.promoCodeDetails = promoCodeEntity.promoCodeDetails
                        }
                    }

                    is ApproximatePrice ->
                        (fragment.binding as FragmentTripRequestBookingBinding).tripRequestBookingReviewDetailsEstimatedPriceTextView.text =
                            fragment.getString(
                                R.string.price_range_text,
                                state.data.minimumAmount,
                                state.data.maximumAmount,
                            )

                    is ApproximatePriceApiError ->
                        (fragment.binding as FragmentTripRequestBookingBinding).rootFrameLayout.p(
                            null,
                            state.message,
                            null,
                            0,
                            ReviewFragmentAction(fragment, 0),
                        )
                }
            }
            else -> {
                // Events other than ShowMessageEvent and BookingCreatedEvent fall through the when
                // and are ignored. A value that is not a ReviewEvent throws on the cast.
                val event = value as ReviewEvent
                when (event) {
                    is ShowMessageEvent -> fragment.showMessage(event.message)
                    is BookingCreatedEvent -> {
                        val firebaseAnalytics = AnalyticsHolder.instance
                        val bundle = EventParams()
                        val binding = (fragment.binding as FragmentTripRequestBookingBinding)
                        // Origin and destination are read from the toolbar text views, so the
                        // logged values match what the screen displays.
                        bundle.param(
                            "origin",
                            (binding.tripRequestBookingReviewPlaceInfoToolbar.tripRequestPlaceToolBarPickLocationDescription as TextViewRegular).textOf(),
                        )
                        bundle.param(
                            "destination",
                            (binding.tripRequestBookingReviewPlaceInfoToolbar.tripRequestPlaceToolBarDropLocationDescription as TextViewRegular).textOf(),
                        )
                        bundle.param(
                            "car_type",
                            fragment.requestArgs.rentalTripRequestArgsEntity.selectedVehicleInfo.vehicleName,
                        )
                        bundle.param("is_round_trip", fragment.requestArgs.isRoundTrip)
                        bundle.param("trip_start_date", fragment.requestArgs.tripStartDate)
                        bundle.param("trip_return_date", fragment.requestArgs.tripReturnDate)
                        bundle.param("payment_type", fragment.requestArgs.paymentType)
                        // The fare is the price text as currently shown, which is the formatted
                        // minimum and maximum range once an ApproximatePrice state has been
                        // rendered.
                        bundle.param(
                            "estimated_fare",
                            binding.tripRequestBookingReviewDetailsEstimatedPriceTextView.text.toString(),
                        )
                        // This value is read from the same view that the ActivePromoCode branch
                        // fills with the applied code.
                        bundle.param(
                            "promo_code",
                            binding.tripRequestBookingReviewDetailsEstimatedPriceCheckMarkImageView.text.toString(),
                        )
                        firebaseAnalytics.logEvent(
                            "rental_detail_reviewed",
                            bundle.bundle,
                        )
                        AppFlags.bookingCreated = true
                        // The order URL is website_order_home_url_formatter filled with
                        // event.bookingId. R.id.homeFragment and true go to openUri alongside it,
                        // and the flag above is set before this call.
                        NavigationHelper.openUri(
                            fragment,
                            Uri.parse(
                                fragment.getString(
                                    R.string.website_order_home_url_formatter,
                                    event.bookingId,
                                ),
                            ),
                            R.id.homeFragment,
                            true,
                        )
                    }
                }
            }
        }
    }

}
