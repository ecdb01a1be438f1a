package app.coroutine

import app.ui.binding.TripDetailBinding
import app.routing.RouteApi

internal class RentalRefreshLambda(private val group: TripDetailBinding) {

    suspend operator fun invoke() = (group.second as RouteApi).fetchAll()
}
