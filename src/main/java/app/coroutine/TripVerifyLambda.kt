package app.coroutine

import api.PageApi
import app.ui.binding.RentalDetailsBinding
import request.PageRequest

/** Verifies a confirmed return trip through the holder's API service. */
internal class TripVerifyLambda(private val holder: RentalDetailsBinding, private val request: PageRequest) {
    suspend operator fun invoke() =
        (holder.service as PageApi).verifyTrip(request.bookingId, request.status)
}
