/*
 * Receives values from a flow and applies them to the fragment. Each value is treated as a
 * RentalVehicleDetailsState when kind is 0, as collectStates passes, and as a
 * RentalVehicleDetailsEvent otherwise, where collectEvents passes 1. States update the ratings
 * list and the loading indicator; events hide content, show a toast, or log a booking confirmation
 * and navigate on. A value of the wrong type for the kind fails the cast.
 */
package vehicledetails

import app.analytics.AnalyticsHolder
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.vehicle_details.RentalVehicleDetailsFragment
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import com.cyteto.jatriuser.R

/**
 * Collector of the states (kind 0) and events (other kinds) of [RentalVehicleDetailsFragment].
 */
class RentalVehicleDetailsStateCollector(
    private val fragment: RentalVehicleDetailsFragment,
    private val kind: Int
) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val f = fragment
        when (kind) {
            0 -> {
                val event = value as RentalVehicleDetailsState
                // Subtypes not listed here are ignored, since this when has no else branch.
                when (event) {
                    is RatingsLoaded -> {
                        f.adapter.submitList(event.ratings)
                    }
                    is LoadingState -> {
                        ConstraintLayout.s(f.binding.loadingLayout, event.isLoading)
                    }
                }
            }
            else -> {
                val event = value as RentalVehicleDetailsEvent
                when (event) {
                    is HideContentEvent -> {
                        // Content and footer are both set to GONE, so they no longer take up
                        // layout space.
                        f.binding.contentContainer.visibility = View.GONE
                        f.binding.footerContainer.visibility = View.GONE
                    }

                    is ShowMessageEvent -> {
                        f.toast(event.message)
                    }

                    is BookingConfirmedEvent -> {
                        // The confirmation is logged before navigation leaves the screen, with
                        // booking_id sent as text.
                        AnalyticsHolder.instance.logEvent(
                            "rental_booking_confirmed",
                            Bundle().apply {
                                putDouble("rating", f.vehicleArguments.partner_rating)
                                putString("car_model", f.vehicleArguments.vehicle_model)
                                putString("trip_id", f.vehicleArguments.booking_id.toString())
                            }
                        )

                        // The booking id fills the deeplink resource, and the resulting Uri is
                        // passed on together with the bidding fragment id and true.
                        val url =
                            f.getString(R.string.deeplink_rental_booking_confirmed, f.vehicleArguments.booking_id)
                        f.navigateUrl(Uri.parse(url), R.id.rentalBiddingFragment, true)
                    }
                }
            }
        }
    }
}
