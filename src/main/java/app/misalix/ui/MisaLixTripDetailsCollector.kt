package app.misalix.ui

import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel

suspend fun collectTripDetails(model: MisaLixCompetedTripDetailsViewModel, tripId: Int) {
    model.tripRepository.api.getTripDetails(tripId).a(MisaLixStateCollector(model, 0))
}
