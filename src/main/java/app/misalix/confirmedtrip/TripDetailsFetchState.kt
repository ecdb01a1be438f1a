package app.misalix.confirmedtrip

import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel

class TripDetailsFetchState(
    private val model: MisaLixConfirmedTripDetailsViewModel,
    private val position: Int
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val flow = model.bookingDetailsUseCase.getBookingDetails(position)
        flow.collect { model.onResult(0, it) }
    }
}
