package app.misalix.ui

import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel

suspend fun collectTripDetails(model: MisaLixCompetedTripDetailsViewModel, tripId: Int) {
    // Suspends until the trip-details flow completes, handing every emission to
    // MisaLixStateCollector.
    model.tripRepository.api.getTripDetails(tripId).collect(MisaLixStateCollector(model, 0))
}

// ActionDispatcher kind 16: loads the completed trip (the continuation argument R8 left is unused)
class MisaLixTripDetailsCollector(private val model: MisaLixCompetedTripDetailsViewModel, private val tripId: Int, continuation: Any?) :
    suspend () -> Unit {
    /**
     * The trip id given at construction is the one fetched.
     */
    override suspend fun invoke() = collectTripDetails(model, tripId)
}
