/*
 * Suspendable call that cancels a booking through the rental API, passing the params' id and
 * reason.
 */
package app.coroutine

import app.rental.data.CancelTripParams

class FetchSettingsLambda(private val state: RentalRepository, private val settings: CancelTripParams) : suspend () -> Any? {
    override suspend fun invoke() = state.rentalApiService.cancelTripBooking(settings.bookingId, settings.reason)
}
