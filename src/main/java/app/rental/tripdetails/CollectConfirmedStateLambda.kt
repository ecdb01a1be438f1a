/*
 * Collects the trip details state flow and drives the confirmed trip fragment. An error state
 * shows its message, a booking state hides any error and passes the details on, and other states
 * are ignored. Collection never completes on its own, because a StateFlow keeps emitting until
 * cancelled.
 */
package app.rental.tripdetails

import com.cyteto.tripdetails.RentalConfirmedTripDetailsFragment
import kotlinx.coroutines.flow.StateFlow

class CollectConfirmedStateLambda(
    private val flow: StateFlow<TripDetailsState>,
    private val fragment: RentalConfirmedTripDetailsFragment
) {
    suspend operator fun invoke() {
        // StateFlow delivers its current value first, so the latest state is rendered as soon as
        // collection starts.
        flow.collect { state ->
            when (state) {
                is ApiError -> {
                    fragment.registerIdlingResourceFalse()
                    fragment.showApiError(state.message)
                }
                is BookingDetails -> {
                    fragment.hideApiError()
                    fragment.registerIdlingResourceFalse()
                    fragment.setBookingDetails(state.data)
                }
                else -> Unit
            }
        }
    }
}
