/*
 * Suspend block that fetches booking details for a position and forwards every emitted result to
 * the view model's onResult with code 0.
 */
package app.misalix.confirmedtrip

import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel

class TripDetailsFetchState(
    private val model: MisaLixConfirmedTripDetailsViewModel,
    private val position: Int
) : suspend () -> Unit {
    // ActionDispatcher kind 20's form (the continuation argument R8 left is unused)
    constructor(model: MisaLixConfirmedTripDetailsViewModel, position: Int, continuation: Any?) : this(model, position)

    override suspend operator fun invoke() {
        val flow = model.bookingDetailsUseCase.getBookingDetails(position)
        // Returns only once the flow completes.
        flow.collect { model.onResult(0, it) }
    }
}
