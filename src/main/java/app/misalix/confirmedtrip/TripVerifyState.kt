package app.misalix.confirmedtrip

import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel
import request.PageRequest

class TripVerifyState(
    private val model: MisaLixConfirmedTripDetailsViewModel,
    private val request: PageRequest
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val flow = model.tripVerifyUseCase.postTripVerify(request)
        flow.collect { model.onResult(1, it) }
    }
}
