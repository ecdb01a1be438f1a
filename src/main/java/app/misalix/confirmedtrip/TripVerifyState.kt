package app.misalix.confirmedtrip

import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel
import domain.PageRequest

class TripVerifyState(
    private val model: MisaLixConfirmedTripDetailsViewModel,
    private val request: PageRequest
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val flow = model.tripVerifyUseCase.repository.postTripVerify(request)
        flow.collect(TripUiUpdateCollector(model, 1))
    }
}
