/*
 * Suspend block that posts a trip verify request and forwards each emitted result to the view
 * model's onResult with code 1, which keeps it apart from the booking-details results sent with
 * code 0.
 */
package app.misalix.confirmedtrip

import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsViewModel
import request.PageRequest

class TripVerifyState(
    private val model: MisaLixConfirmedTripDetailsViewModel,
    private val request: PageRequest
) : suspend () -> Unit {
    // ActionDispatcher kind 20's form (the continuation argument R8 left is unused)
    constructor(model: MisaLixConfirmedTripDetailsViewModel, request: PageRequest, continuation: Any?) : this(model, request)

    override suspend operator fun invoke() {
        val flow = model.tripVerifyUseCase.postTripVerify(request)
        flow.collect { model.onResult(1, it) }
    }
}
