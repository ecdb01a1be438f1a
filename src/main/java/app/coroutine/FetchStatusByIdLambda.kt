package app.coroutine

import api.PageApi
import app.ui.binding.RentalDetailsBinding

/** Fetches one page of the return-trip history through the holder's API service. */
internal class FetchStatusByIdLambda(private val holder: RentalDetailsBinding, private val id: Int) {
    suspend operator fun invoke() =
        (holder.service as PageApi).getTripHistory(id)
}
