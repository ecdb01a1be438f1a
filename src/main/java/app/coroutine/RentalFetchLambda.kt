package app.coroutine

import app.ui.binding.TripDetailBinding
import app.routing.RouteApi

internal class RentalFetchLambda(private val group: TripDetailBinding, private val rentalId: Int) {

    suspend operator fun invoke() = (group.second as RouteApi).fetchRoutes(rentalId)
}
