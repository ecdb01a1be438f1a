package app.rental.tripdetails

import com.cyteto.tripdetails.RentalTripDetailsViewModel

class FetchBookingDetailsLambda(
    private val viewModel: RentalTripDetailsViewModel,
    private val bookingId: Int
) {
    /**
     * Suspends until the repository flow completes or the caller is cancelled.
     */
    suspend operator fun invoke() {
        // Loads the booking and forwards every emitted result to the view model
        viewModel.repository.getBookingDetails(bookingId)
            .collect { state -> viewModel.updateState(state) }
    }
}
